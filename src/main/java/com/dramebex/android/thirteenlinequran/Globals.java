/*
 * Holds the page tables of the 848-page print and turns a page number into its juz, its place in
 * that juz, the juz name and the surah name. Each lookup scans a start-page table backward from
 * its last entry and stops at the first start on or before the page. The tables must therefore
 * stay in rising order and parallel to their name arrays. The screen-size fields and image arrays
 * are shared state that the readers read.
 */
package com.dramebex.android.thirteenlinequran;

import java.util.Arrays;

/**
 * The page tables of the 848-page, 13-line print and the lookups built on them. Pages are 1-based
 * page numbers; gallery positions run the other way (page = 848 - position).
 */
public class Globals
{
	/**
	 * Read by TwoPages to size each page at half of displayWidth; they hold 0 until something
	 * assigns them.
	 */
	public static int displayHeight;
	public static int displayWidth;

	/** The page images by gallery position: mImageIds[p] is page 848 - p (placeholder art). */
	public static final int[] mImageIds = new int[848];
	/** The surah-name images, in the order of surahNames (placeholder art). */
	public static final int[] surahNameImages = new int[114];
	/**
	 * Runs once when the class loads and gives every page and every surah name the same drawable,
	 * so the arrays are filled before any reader asks for an image.
	 */
	static
	{
		Arrays.fill(mImageIds, R.drawable.page);
		Arrays.fill(surahNameImages, R.drawable.surah_name);
	}

	/** Gallery positions where the quarters start; the first is page 1. */
	public static final int[] quarterIndexes = {847};

	/** The page each juz starts on. */
	public static final int[] paraPageNos = {
		1, 30, 58, 86, 114, 142, 170, 198, 227, 255, 282, 311, 339, 367, 395, 423, 451, 479, 507, 535,
		563, 592, 620, 648, 676, 705, 732, 760, 788, 816
	};

	/**
	 * Indexed by juz minus 1 and parallel to paraPageNos; both hold 30 entries.
	 */
	private static final String[] paraNames = {
		"Alif Lam Mim", "Sayaqul", "Tilkar Rusul", "Lan Tanalu", "Wal Muhsanat", "La Yuhibbullah",
		"Wa Iza Sami'u", "Wa Lau Annana", "Qalal Mala'u", "Wa'lamu", "Ya'taziruna",
		"Wa Ma Min Dabbah", "Wa Ma Ubarri'u", "Rubama", "Subhanallazi", "Qal Alam", "Iqtaraba",
		"Qad Aflaha", "Wa Qalallazina", "Amman Khalaq", "Utlu Ma Uhiya", "Wa Man Yaqnut", "Wa Mali",
		"Fa Man Azlamu", "Ilaihi Yuraddu", "Ha Mim", "Qala Fa Ma Khatbukum", "Qad Sami'allah",
		"Tabarakallazi", "Amma Yatasa'alun"
	};

	/** The page each surah starts on. */
	public static final int[] surahPageNos = {
		1, 2, 69, 107, 148, 179, 211, 248, 262, 291, 310, 330, 349, 357, 367, 375, 395, 411, 427, 437,
		451, 465, 479, 490, 504, 514, 528, 540, 556, 567, 576, 582, 586, 600, 609, 617, 625, 635, 643,
		655, 669, 677, 686, 695, 700, 705, 711, 717, 722, 726, 730, 734, 738, 741, 745, 749, 754, 760,
		765, 770, 773, 775, 777, 780, 783, 785, 788, 791, 795, 797, 800, 802, 805, 806, 810, 812, 814,
		816, 818, 820, 822, 823, 824, 826, 827, 829, 830, 830, 832, 833, 834, 835, 836, 837, 837, 838,
		839, 839, 840, 841, 842, 842, 843, 843, 844, 844, 845, 845, 846, 846, 847, 847, 847, 848
	};

	/**
	 * Indexed by surah minus 1 and parallel to surahPageNos and surahNameImages.
	 */
	public static final String[] surahNames = {
		"Al-Faatiha", "Al-Baqara", "Aal-i-Imraan", "An-Nisaa", "Al-Maaida", "Al-An'aam", "Al-A'raaf",
		"Al-Anfaal", "At-Tawba", "Yunus", "Hud", "Yusuf", "Ar-Ra'd", "Ibrahim", "Al-Hijr", "An-Nahl",
		"Al-Israa", "Al-Kahf", "Maryam", "Taa-Haa", "Al-Anbiyaa", "Al-Hajj", "Al-Muminoon", "An-Noor",
		"Al-Furqaan", "Ash-Shu'araa", "An-Naml", "Al-Qasas", "Al-Ankaboot", "Ar-Room", "Luqman",
		"As-Sajda", "Al-Ahzaab", "Saba", "Faatir", "Yaseen", "As-Saaffaat", "Saad", "Az-Zumar",
		"Al-Ghaafir", "Fussilat", "Ash-Shura", "Az-Zukhruf", "Ad-Dukhaan", "Al-Jaathiya", "Al-Ahqaf",
		"Muhammad", "Al-Fath", "Al-Hujuraat", "Qaaf", "Adh-Dhaariyat", "At-Tur", "An-Najm",
		"Al-Qamar", "Ar-Rahmaan", "Al-Waaqia", "Al-Hadid", "Al-Mujaadila", "Al-Hashr", "Al-Mumtahana",
		"As-Saff", "Al-Jumu'a", "Al-Munaafiqoon", "At-Taghaabun", "At-Talaaq", "At-Tahrim", "Al-Mulk",
		"Al-Qalam", "Al-Haaqqa", "Al-Ma'aarij", "Nooh", "Al-Jinn", "Al-Muzzammil", "Al-Muddaththir",
		"Al-Qiyaama", "Al-Insaan", "Al-Mursalaat", "An-Naba", "An-Naazi'aat", "Abasa", "At-Takwir",
		"Al-Infitaar", "Al-Mutaffifin", "Al-Inshiqaaq", "Al-Burooj", "At-Taariq", "Al-A'laa",
		"Al-Ghaashiya", "Al-Fajr", "Al-Balad", "Ash-Shams", "Al-Lail", "Ad-Dhuhaa", "Ash-Sharh",
		"At-Tin", "Al-Alaq", "Al-Qadr", "Al-Bayyina", "Az-Zalzala", "Al-Aadiyaat", "Al-Qaari'a",
		"At-Takaathur", "Al-Asr", "Al-Humaza", "Al-Fil", "Quraish", "Al-Maa'un", "Al-Kawthar",
		"Al-Kaafiroon", "An-Nasr", "Al-Masad", "Al-Ikhlaas", "Al-Falaq", "An-Naas"
	};

	/** The juz (1..30) that holds the page. */
	public static int getParaNo(int page)
	{
		// Walks down from juz 30 to the first juz whose start page is not after the page. For page
		// 29, juz 2 starts on 30 and is skipped, and juz 1 starts on 1 and is returned. Pages
		// above 848 give 30; pages below 1 run the index to -1 and throw.
		int juz = 30;
		while (paraPageNos[juz - 1] > page)
			juz--;
		return juz;
	}

	/** How many pages the juz has; juz 30 runs to page 848. */
	public static int getParaPages(int juz)
	{
		// Subtracts the juz's start from the next juz's start, so juz 1 has 30 - 1 = 29 pages. Juz
		// 30 has no next entry and uses 849, one past the last page, giving 849 - 816 = 33.
		return (juz == 30 ? 849 : paraPageNos[juz]) - paraPageNos[juz - 1];
	}

	/** The page's 1-based place in its juz. */
	public static int getPageInPara(int page)
	{
		// For page 848: 848 - 816 + 1 = 33.
		return page - paraPageNos[getParaNo(page) - 1] + 1;
	}

	/**
	 * Takes a page, not a juz number, and names the juz that holds it.
	 */
	public static String getParaName(int page)
	{
		return paraNames[getParaNo(page) - 1];
	}

	/** The name of the last surah that starts on or before the page. */
	public static String getSurahName(int page)
	{
		// Uses the same backward scan as getParaNo. Where two surahs start on one page, the scan
		// meets the later one first: page 830 stops at surah 88, Al-Ghaashiya, not surah 87.
		int surah = 114;
		while (surahPageNos[surah - 1] > page)
			surah--;
		return surahNames[surah - 1];
	}
}

/*
 * Checks the page lookups at juz and surah boundaries, including the page-849 end value in
 * getParaPages and two surahs that share a start page.
 */
package com.dramebex.android.thirteenlinequran;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GlobalsTest {

	@Test
	public void juzEdges() {
		// page 29 ends juz 1, page 30 starts juz 2
		assertEquals(1, Globals.getParaNo(29));
		// 29 - 1 + 1 = 29: the last page of juz 1 is its 29th.
		assertEquals(29, Globals.getPageInPara(29));
		assertEquals(2, Globals.getParaNo(30));
		assertEquals(1, Globals.getPageInPara(30));
		assertEquals("Sayaqul", Globals.getParaName(30));
		assertEquals(29, Globals.getParaPages(1));
		// the last page closes juz 30, which runs from 816 to 848
		assertEquals(30, Globals.getParaNo(848));
		// 849 - 816 = 33.
		assertEquals(33, Globals.getParaPages(30));
		assertEquals(33, Globals.getPageInPara(848));
		assertEquals("Amma Yatasa'alun", Globals.getParaName(848));
	}

	@Test
	public void surahNames() {
		assertEquals("Al-Faatiha", Globals.getSurahName(1));
		assertEquals("Al-Baqara", Globals.getSurahName(68));
		// surahs 87 and 88 both start on page 830: the later one names it
		assertEquals("Al-Ghaashiya", Globals.getSurahName(830));
		assertEquals("An-Naas", Globals.getSurahName(848));
	}
}

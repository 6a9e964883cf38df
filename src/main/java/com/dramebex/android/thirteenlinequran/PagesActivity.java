/*
 * Base for an 848-page reader that stores the reading position as a gallery position, where
 * position = 848 minus the page number. The position lives in private "STATE" preferences: it is
 * saved on pause and restored through loadPage. Subclasses supply the gallery and the three
 * abstract methods that read, set and reload that position. Meanwhile headerUpdater refreshes the
 * page, para and surah header on each selection. The options menu opens the index and preference
 * screens for a result, a two-slider go-to dialog, an about box and two bookmark dialogs.
 * Bookmarks are two parallel "|~|"-terminated strings, one of names and one of positions, which
 * the bookmark dialogs read and rewrite whole.
 */
package com.dramebex.android.thirteenlinequran;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public abstract class PagesActivity extends AppCompatActivity {

	/**
	 * Never assigned in this class; savePage writes nothing while it stays null.
	 */
	protected Gallery gallery;
	protected TextView leftText;
	protected TextView rightText;
	protected TextView centerText;
	protected LinearLayout leftSpace;
	protected LinearLayout rightSpace;
	/**
	 * Views inside the managed dialogs are kept in fields because the dialog listeners and
	 * onPrepareDialog reach them after onCreateDialog has returned.
	 */
	protected EditText pageNumber_Edit;
    protected EditText nameEdit;
	protected SeekBar mSeekBar;
	protected SeekBar mParaSeekBar;
	protected TextView mProgressText;
	protected TextView mParaProgressText;

    /**
     * Row chosen in whichever bookmark list is open; each bookmark dialog resets it before
     * building its list, so the two dialogs never see each other's choice.
     */
    protected int selectedButton;
	/**
	 * Ids passed to showDialog and matched in onCreateDialog and onPrepareDialog.
	 */
	protected static final int DIALOG_GOTO_PAGE = 1;
	protected static final int DIALOG_SEEKBAR = 2;
	protected static final int DIALOG_ABOUT = 3;
	protected static final int DIALOG_BOOKMARK_ENTRY = 4;
    protected static final int DIALOG_BOOKMARK_GOTO = 5;
	

	/**
	 * Shows the selected page in the header; Pages and TwoPages both set it on the gallery.
	 */
	protected final AdapterView.OnItemSelectedListener headerUpdater = new AdapterView.OnItemSelectedListener()
	{
		public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
		{
			// getPageSelection() is a position in the one convention: position 0 shows page 848,
			// and each step to the right lowers the page by one.
			int pageno = 848-getPageSelection();
			centerText.setText(pageno+"");
			rightText.setText(Globals.getParaName(pageno));
			leftText.setText(Globals.getSurahName(pageno));
			int pageinpara=Globals.getPageInPara(pageno);
			int parapagenumber = Globals.getParaPages(Globals.getParaNo(pageno));
			// Both weights use integer division, so the bar is approximate. For a para of 28
			// pages, 100/28 = 3; on page 5 of that para the left weight is 15 and the right is
			// 3*23 = 69.
			LinearLayout.LayoutParams llparamsleft = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, (100 / parapagenumber) * pageinpara);
			leftSpace.setLayoutParams(llparamsleft);
			LinearLayout.LayoutParams llparamsright = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, (100 / parapagenumber) * (parapagenumber-pageinpara));
			rightSpace.setLayoutParams(llparamsright);
		}
		// Clears the header so it never shows a stale page.
		public void onNothingSelected(AdapterView<?> parent)
		{
			centerText.setText("");
			rightText.setText("");
			leftText.setText("");
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Display size goes into Globals before anything reads it: the landscape check below, the
		// seek dialog width and the index list rows all use it.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		Globals.displayHeight = displaymetrics.heightPixels;
		Globals.displayWidth = displaymetrics.widthPixels;

		setContentView(R.layout.pages);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,  R.layout.page_title);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);

        // Wider than tall counts as landscape, and only then does the window go fullscreen.
        if (Globals.displayWidth > Globals.displayHeight)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        leftText = (TextView) findViewById(R.id.left_text);
        rightText = (TextView) findViewById(R.id.right_text);
        centerText = (TextView) findViewById(R.id.center_text);
		leftSpace = (LinearLayout)findViewById(R.id.left_space);
		rightSpace = (LinearLayout)findViewById(R.id.right_space);

        // Applies the keep-screen-on setting at start; onActivityResult applies it again after the
        // preferences screen returns.
        loadPrefs();
	}

	/**
	 * Selected position in the 848-minus-page convention: position 0 is page 848 and position 847
	 * is page 1.
	 */
	abstract protected int getPageSelection();
	abstract protected void setPageSelection(int position);
	/**
	 * Every caller passes a gallery position. The index result passes canClose true, and every
	 * dialog passes false.
	 */
	abstract protected void loadNewPages(int position, boolean canClose);

	protected void loadPrefs() {
		final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		// Keep-screen-on is on unless the preference has been set to false.
		if (settings.getBoolean(getString(R.string.PREF_BACKGROUND), true)) 
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else 
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

    protected int getPage() {
        final SharedPreferences prefs = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
        // When no position has been saved yet, the first entry of Globals.quarterIndexes is the
        // starting position.
        return prefs.getInt(getString(R.string.PAGE_INDEX), Globals.quarterIndexes[0]);
	}

	protected boolean getZoomState() {
		final SharedPreferences prefs = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
		return prefs.getBoolean(getString(R.string.ZOOM_STATE), false);
	}

	/**
	 * apply() writes asynchronously; getZoomState reads false until a state has been saved.
	 */
	protected void saveZoomState(boolean state) {
		final SharedPreferences prefs = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putBoolean(getString(R.string.ZOOM_STATE), state);
		prefsEditor.apply();
	}

	protected void loadPage() {
		// Restores the stored position, or the default from getPage, into the subclass's view.
		setPageSelection(getPage());
	}

	protected void savePage(int position) {
		if (gallery != null) {
			final SharedPreferences prefs = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
			SharedPreferences.Editor prefsEditor = prefs.edit();
			prefsEditor.putInt(getString(R.string.PAGE_INDEX), position);
			prefsEditor.apply();
		}
	}	

	@Override
	protected void onPause() {
		super.onPause();
		// Saving on every pause means the last viewed position survives leaving the activity.
		savePage(getPageSelection());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1 = index screen, 2 = preferences screen
		if (requestCode == 1) {
			overridePendingTransition(R.anim.activity_indexclose_enter, R.anim.activity_indexclose_exit);
			// A non-cancelled index result means the new position was already written to
			// PAGE_INDEX (SurahIndex.openPage does this before finishing), so it is reread through
			// getPage.
			if (resultCode != Activity.RESULT_CANCELED) {
				loadNewPages(getPage(), true);
			}
		}
		else if (requestCode == 2) {
			loadPrefs();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.pagemenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		SharedPreferences prefs = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.index:
			Intent i = new Intent(this, IndexTabsActivity.class);
			startActivityForResult(i, 1);
			overridePendingTransition(R.anim.activity_indexopen_enter, R.anim.activity_indexopen_exit);
			break;
		case R.id.gotopage:
			showDialog(DIALOG_SEEKBAR);
			break;
		case R.id.preferences:
			i = new Intent(this, Preferences.class);
			startActivityForResult(i, 2);
			break;
		case R.id.savebookmark:
			updateBookmarkDialog();
			break;
		case R.id.gotobookmark:
			showBookmarkDialog();
			break;
		case R.id.about:
			showDialog(DIALOG_ABOUT);
			break;
		}
		// Returns true even for ids not listed, so the menu event counts as handled.
		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		AlertDialog.Builder builder;
		switch (id) {
		case DIALOG_GOTO_PAGE:
			LayoutInflater factory = LayoutInflater.from(this);
			final View gotopageview = factory.inflate(R.layout.goto_page_dialog, null);
			pageNumber_Edit = (EditText)gotopageview.findViewById(R.id.pagenumber_edit);
			pageNumber_Edit.setText("");
			builder = new AlertDialog.Builder(PagesActivity.this);
			builder.setTitle("Go To...").setView(gotopageview)
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					String value = pageNumber_Edit.getText().toString();
					if (value.length() > 0) {
						int PageNo = 0;
						try {
							// If parsing fails, PageNo stays 0 and the range check below rejects
							// it.
							PageNo = Integer.parseInt(value);
						}
						catch (NumberFormatException f) {
							Toast.makeText(PagesActivity.this.getApplicationContext(), "Invalid Page Number", Toast.LENGTH_SHORT).show();
						}
						if (PageNo >= 1 && PageNo <= 848) {
							// Converts the typed page to a gallery position: page 1 becomes 847
							// and page 848 becomes 0.
							loadNewPages(848 - PageNo, false);
						}
						else
							Toast.makeText(PagesActivity.this.getApplicationContext(), "Invalid Page Number", Toast.LENGTH_SHORT).show();
					}
				}
			})
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
				}
			});
			dialog = builder.create();
			break;
		case DIALOG_SEEKBAR:
			LayoutInflater factory1 = LayoutInflater.from(this);
			final View seekbar = factory1.inflate(R.layout.seekbar_dialog, null);
			// Leaves 100 pixels of the display width as margin for the dialog content.
			seekbar.setMinimumWidth(Globals.displayWidth - 100);

			mSeekBar = (SeekBar) seekbar.findViewById(R.id.seek);
			// The main slider's progress is page minus 1. Position 0 (page 848) gives progress
			// 847. The value is set before the listener is attached, so the listener cannot run
			// while mProgressText is still unassigned.
			mSeekBar.setProgress(847 - getPageSelection());
			mSeekBar.setSecondaryProgress(0);
			mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					mProgressText.setText("Page " + (progress + 1));
					int juzNo = Globals.getParaNo(progress + 1);
					mParaProgressText.setText("Juz " + juzNo);
				}
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					// When a drag ends, the para slider is rebuilt for the juz the main slider
					// landed in: its max becomes that juz's page count minus 1, and its progress
					// becomes the page's offset within the juz.
					int juzNo = Globals.getParaNo(seekBar.getProgress() + 1);
					mParaSeekBar.setMax(Globals.getParaPages(juzNo) - 1);
					mParaSeekBar.setProgress(Globals.getPageInPara(seekBar.getProgress() + 1) - 1);
				}
			});

			mParaSeekBar = (SeekBar) seekbar.findViewById(R.id.para_seek);
			// Initial para slider state is taken from the currently shown page, page = 848 -
			// position.
			int juzNo = Globals.getParaNo(848 - getPageSelection());
			mParaSeekBar.setMax(Globals.getParaPages(juzNo) - 1);
			mParaSeekBar.setProgress(Globals.getPageInPara(848 - getPageSelection()) - 1);
			mParaSeekBar.setSecondaryProgress(0);
			mParaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					int juzNo = Globals.getParaNo(mSeekBar.getProgress() + 1);
					// Para progress 0 maps to page paraPageNos[juz-1], and each step adds one
					// page. The juz comes from the main slider, which stays put during this drag.
					int pageno = progress + Globals.paraPageNos[juzNo - 1];
					mProgressText.setText("Page " + pageno);
				}
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					int juzNo = Globals.getParaNo(mSeekBar.getProgress() + 1);
					// Moves the main slider to match, subtracting 1 because its progress is page
					// minus 1.
					mSeekBar.setProgress(Globals.paraPageNos[juzNo - 1] + seekBar.getProgress() - 1);
				}
			});

			mProgressText = (TextView) seekbar.findViewById(R.id.progress);
			mProgressText.setText("Page " + (848 - getPageSelection()));

			mParaProgressText = (TextView) seekbar.findViewById(R.id.para_progress);
			mParaProgressText.setText("Juz " + Globals.getParaNo(848 - getPageSelection()));

			builder = new AlertDialog.Builder(PagesActivity.this, R.style.AppTheme_GotoDialog);
			builder.setTitle("Go To...").setView(seekbar)
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
					// Turns progress back into a gallery position. Progress 0 (page 1) becomes
					// 847, and progress 847 becomes 0.
					loadNewPages(847 - mSeekBar.getProgress(), false);
				}
			})
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			dialog = builder.create();
			break;

		case DIALOG_ABOUT:
			LayoutInflater factory2 = LayoutInflater.from(this);
			final View aboutView = factory2.inflate(R.layout.about, null);
			builder = new AlertDialog.Builder(PagesActivity.this, R.style.AppTheme_CustomDialog);
			builder.setView(aboutView)
			.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {}
			});
			dialog = builder.create();
			break;

		// Asks for a name and appends a bookmark at the current position. Reached only from the
		// "New Bookmark..." row of updateBookmarkDialog.
		case DIALOG_BOOKMARK_ENTRY:
			LayoutInflater factory3 = LayoutInflater.from(this);
			final View nameView = factory3.inflate(R.layout.alert_dialog_add_bookmark, null);
			nameEdit = (EditText) nameView.findViewById(R.id.bookmark_name_edit);
			nameEdit.setText("");
			builder = new AlertDialog.Builder(PagesActivity.this, R.style.AppTheme_BookmarkDialog);
			builder.setTitle(R.string.alert_dialog_add_bookmark).setView(nameView)
            .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
            	@Override
				public void onClick(DialogInterface dialog, int id) {
	                String value = nameEdit.getText().toString();
	                if (value.length() > 0) {
	                	// The gallery position is stored, not the page number, so
	                	// showBookmarkDialog can pass it straight to loadNewPages.
	                	int position = getPageSelection();
	                	SharedPreferences prefs = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE); 
	    				String Bookmarks = prefs.getString(getString(R.string.BOOKMARKS), "");
	    				String BookmarkIndexes = prefs.getString(getString(R.string.BOOKMARKINDEXES), "");
	    				// If either string is empty both are reset, so names and positions stay
	    				// the same length.
	    				if ((Bookmarks.length() == 0) || (BookmarkIndexes.length() == 0)) { Bookmarks = ""; BookmarkIndexes = ""; }
	    				// Each entry ends with the separator. Adding "Kahf" at position 555 to
	    				// "Fatiha|~|" and "847|~|" gives "Fatiha|~|Kahf|~|" and "847|~|555|~|".
	    				// commit() writes synchronously.
	    				Bookmarks += value + "|~|";
	    				BookmarkIndexes += position + "|~|";
	    				SharedPreferences.Editor prefsEditor = prefs.edit();
	    	            prefsEditor.putString(getString(R.string.BOOKMARKS), Bookmarks);
	    	            prefsEditor.putString(getString(R.string.BOOKMARKINDEXES), BookmarkIndexes);
	    	            prefsEditor.commit();
	                }
	                else {
	                	Toast.makeText(PagesActivity.this.getApplicationContext(), "You must enter a name", Toast.LENGTH_SHORT).show();
	                }
	            }
	        })
            .setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
            	@Override
            	public void onClick(DialogInterface dialog, int id) {}
            });
			dialog = builder.create();
			break;

		default:
			dialog = null;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		// onCreateDialog builds each dialog once; this runs before every showing to reset the
		// reused views to the current page.
		switch(id) {
		case DIALOG_GOTO_PAGE:
			pageNumber_Edit.setText("");
			break;
		case DIALOG_SEEKBAR:
			mSeekBar.setProgress(847 - getPageSelection());
			mSeekBar.setSecondaryProgress(0);

			int juzNo = Globals.getParaNo(848 - getPageSelection());
			mParaSeekBar.setMax(Globals.getParaPages(juzNo) - 1);
			mParaSeekBar.setProgress(Globals.getPageInPara(848 - getPageSelection()) - 1);
			mParaSeekBar.setSecondaryProgress(0);

			// setProgress above fires the slider listeners, which rewrite these texts, so they are
			// set last to show the current page and juz.
			mProgressText.setText("Page " + (848 - getPageSelection()));
			mParaProgressText.setText("Juz " + Globals.getParaNo(848 - getPageSelection()));
			break;
		case DIALOG_BOOKMARK_ENTRY:
			nameEdit.setText("");
			break;
		}
	}

    /**
     * Lists "New Bookmark..." followed by the saved names, with the first row preselected. Row 0
     * opens the name dialog. Any other row k overwrites bookmark k-1's position with the current
     * one and keeps its name.
     */
    private void updateBookmarkDialog() {
    	AlertDialog.Builder b;
    	selectedButton = 0;
    	SharedPreferences prefs = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
		String data = prefs.getString(getString(R.string.BOOKMARKS), "");
		String indexes = prefs.getString(getString(R.string.BOOKMARKINDEXES), "");
		// split drops trailing empty strings, so "A|~|B|~|" gives two entries, while an empty
		// string gives one empty entry.
		final String[] array = data.split("\\|~\\|");
		final String[] indexesarray = indexes.split("\\|~\\|");

        // Prefixing the fixed first row shifts every saved name down by one, hence the
        // selectedButton - 1 used later.
        String[] mArray = ("New Bookmark...|~|" + data).split("\\|~\\|");

        b = new AlertDialog.Builder(PagesActivity.this, R.style.AppTheme_BookmarkDialog);
        b.setTitle(R.string.alert_dialog_bookmark);
        b.setSingleChoiceItems(mArray, selectedButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedButton = which;
            }});
        b.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Upper bound uses <= because row k corresponds to index k-1 in indexesarray.
                if ((selectedButton > -1) && (selectedButton <= indexesarray.length))
                {
                	if (selectedButton == 0) { // NEW BOOKMARK  
	                	showDialog(DIALOG_BOOKMARK_ENTRY);
                	}
                	else { // Must be a number (previous bookmark)
                		try {
                			// Parses the old stored position only to check it is a number; a
                			// non-numeric entry stops the update and shows a toast.
                			Integer.parseInt(indexesarray[selectedButton - 1]);
                			int position = getPageSelection();
                			indexesarray[selectedButton - 1] = Integer.toString(position);
                			String Bookmarks = ""; String BookmarkIndexes = "";
                			// Rebuilds both strings up to the shorter array, so the two lists come
                			// out the same length.
                			for (int x = 0; ((x < array.length) && (x < indexesarray.length)); x++) {
                				Bookmarks = Bookmarks + array[x] + "|~|";
                				BookmarkIndexes = BookmarkIndexes + indexesarray[x] + "|~|";
                			}
                			SharedPreferences prefs = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
            				SharedPreferences.Editor prefsEditor = prefs.edit();
            	            prefsEditor.putString(getString(R.string.BOOKMARKS), Bookmarks);
            	            prefsEditor.putString(getString(R.string.BOOKMARKINDEXES), BookmarkIndexes);
            	            prefsEditor.commit();
                		}
                		catch (NumberFormatException f) {
                			f.printStackTrace();
                			Toast.makeText(PagesActivity.this.getApplicationContext(), "Failed to update selected bookmark", Toast.LENGTH_LONG).show();
                		}
                	}
                }
                else {
                	Toast.makeText(PagesActivity.this.getApplicationContext(), "Please select a bookmark", Toast.LENGTH_SHORT).show();
                }
            }});
        b.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {}});

        b.create().show();
    }

	/**
	 * Lists saved bookmark names with nothing preselected. The positive button jumps to the chosen
	 * bookmark's stored position. The negative button deletes that bookmark from both strings.
	 */
	private void showBookmarkDialog() {
		AlertDialog.Builder b;
		// -1 passed to setSingleChoiceItems leaves every row unchecked until the user taps one.
		selectedButton = -1;
		SharedPreferences prefs = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
		String data = prefs.getString(getString(R.string.BOOKMARKS), "");
		String indexes = prefs.getString(getString(R.string.BOOKMARKINDEXES), "");
		if ((data.length() > 0) && (data.length() > 0)) {
			final String[] bArray = data.split("\\|~\\|");
			final String[] indexesArray = indexes.split("\\|~\\|");
			b = new AlertDialog.Builder(PagesActivity.this, R.style.AppTheme_BookmarkDialog);
			b.setTitle(R.string.alert_dialog_bookmark);
			b.setSingleChoiceItems(bArray, selectedButton, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					selectedButton = which;
				}
			});
			b.setPositiveButton(R.string.alert_dialog_go_to, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if ((selectedButton > -1) && (selectedButton  < indexesArray.length)) {
						try {
							// The stored value is already a gallery position, so it is passed on
							// unchanged.
							int position = Integer.parseInt(indexesArray[selectedButton]);
							loadNewPages(position, false);
						}
						catch (NumberFormatException f) {
							f.printStackTrace();
							Toast.makeText(PagesActivity.this.getApplicationContext(), "Failed to go to selected bookmark", Toast.LENGTH_LONG).show();
						}
					}
					else {
						Toast.makeText(PagesActivity.this.getApplicationContext(), "Please select a bookmark", Toast.LENGTH_SHORT).show();
					}
				}
			});
			b.setNegativeButton(R.string.alert_dialog_delete, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if ((selectedButton > -1) && (selectedButton < indexesArray.length)) {
						String Bookmarks = ""; String BookmarkIndexes = "";
						// Copies every entry except the chosen one, keeping names and positions
						// aligned. Deleting the only bookmark leaves both strings empty.
						for (int x = 0; ((x < bArray.length) && (x < indexesArray.length)); x++) {
							if (x != selectedButton) {
								Bookmarks = Bookmarks + bArray[x] + "|~|";
								BookmarkIndexes = BookmarkIndexes + indexesArray[x] + "|~|";
							}
						}
						SharedPreferences prefs = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
						SharedPreferences.Editor prefsEditor = prefs.edit();
						prefsEditor.putString(getString(R.string.BOOKMARKS), Bookmarks);
						prefsEditor.putString(getString(R.string.BOOKMARKINDEXES), BookmarkIndexes);
						prefsEditor.commit();
					}
					else {
						Toast.makeText(PagesActivity.this.getApplicationContext(), "Please select a bookmark", Toast.LENGTH_SHORT).show();
					}
				}
			});

			b.create().show();
		}
		else {
			// Reached when no bookmark names are stored, such as after the last one is deleted.
			Toast.makeText(getApplicationContext(), "No bookmarks saved", Toast.LENGTH_SHORT).show();
		}
	}
}

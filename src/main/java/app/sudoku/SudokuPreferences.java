/*
 * Persists Sudoku settings, statistics and board state in a libGDX Preferences store that
 * getPreferences opens lazily. Each getter and setter goes through getPreferences, casts the
 * result to the Android backend and works on its SharedPreferences directly. Each setter opens the
 * editor, stages one key and flushes, so each call is a separate write. Boards are stored as
 * delimited strings: setSudoku writes rows joined by "-", which getSudoku splits again, while
 * setPlayingData and setPlayingNotesData join rows with spaces. Getters fall back to defaults when
 * a key is absent.
 */
package app.sudoku;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidPreferences;

public class SudokuPreferences
{

    /**
     * Copies GameConfig.levelMedium once, when this class initializes; later assignments to
     * levelMedium do not change it.
     */
    public static final int defaultLevel;
    /**
     * Null until the first getPreferences call opens the store. Because it is public, a store
     * assigned here beforehand is the one getPreferences keeps returning.
     */
    public Preferences preferences;

    public SudokuPreferences()
    {
    }

    /**
     * Returns 0 when nothing was stored; setAdShowCount writes the same "adShowedTimes" key.
     */
    public int getAdShowCount()
    {
        return ((AndroidPreferences) getPreferences()).sharedPrefs.getInt("adShowedTimes", 0);
    }

    /**
     * Each best-time getter returns 0.0 when its key was never written, so a missing record and a
     * stored 0 read the same.
     */
    public float getBestEasyTime()
    {
        return ((AndroidPreferences) getPreferences()).sharedPrefs.getFloat("bestEasyTime", 0.0F);
    }

    public float getBestExtremeTime()
    {
        return ((AndroidPreferences) getPreferences()).sharedPrefs.getFloat("bestExtremeTime", 0.0F);
    }

    public float getBestHardTime()
    {
        return ((AndroidPreferences) getPreferences()).sharedPrefs.getFloat("bestHardTime", 0.0F);
    }

    public float getBestMediumTime()
    {
        return ((AndroidPreferences) getPreferences()).sharedPrefs.getFloat("bestMediumTime", 0.0F);
    }

    public float getBestVeryEasyTime()
    {
        return ((AndroidPreferences) getPreferences()).sharedPrefs.getFloat("bestVeryEasyTime", 0.0F);
    }

    /**
     * setColorTheme writes this key; a changed value takes effect only when
     * GameConfig.applyColorTheme runs again.
     */
    public int getColorTheme()
    {
        return ((AndroidPreferences) getPreferences()).sharedPrefs.getInt("colorTheme", 1);
    }

    /**
     * Falls back to defaultLevel, which is 36 when GameConfig's initial value was unchanged at
     * class load.
     */
    public int getLevel()
    {
        return ((AndroidPreferences) getPreferences()).sharedPrefs.getInt("level", defaultLevel);
    }

    /**
     * Opens the store on first use and caches it, so Gdx.app must exist by then; later calls
     * return the same object.
     */
    public Preferences getPreferences()
    {
        if (preferences == null)
        {
            preferences = Gdx.app.getPreferences("sudokuAstradia");
        }
        return preferences;
    }

    public int[][] getSudoku()
    {
        // An absent key reads as an empty string, which selects the built-in grid below.
        String sudokuText = ((AndroidPreferences) getPreferences()).sharedPrefs.getString("sudoku", "");
        if (sudokuText.length() > 0)
        {
            // rows are separated by "-", cells within a row by ","
            String rowTokens[] = sudokuText.split("-");
            String cellTokens[][] = new String[rowTokens.length][];
            // k walks rowTokens and j fills cellTokens in step, so the cells of row k land at
            // index k.
            int k = 0;
            int j = 0;
            int i = rowTokens.length;
            while (k < i) 
            {
                cellTokens[j] = rowTokens[k].split(",");
                k++;
                j++;
            }
            // The result is always 9×9, and cells not written stay 0. The row count bounds both
            // loops, so 9 stored rows of 9 cells fill the grid exactly. A row with fewer tokens
            // than the row count, or more than 9 rows, ends in ArrayIndexOutOfBoundsException.
            int grid[][] = new int[9][9];
            int rowCount = cellTokens.length;
            for (j = 0; j < rowCount; j++)
            {
                for (i = 0; i < rowCount; i++)
                {
                    // Integer.parseInt throws NumberFormatException for a token that is not an
                    // integer, such as the empty one between the commas in "1,,2".
                    grid[j][i] = Integer.parseInt(cellTokens[j][i]);
                }

            }

            return grid;
        } else
        {
            // Fixed 9×9 fallback with a few 0 cells. A new array is built on each call, so a
            // caller may change it without affecting later calls.
            return (new int[][] {
                new int[] {
                    8, 5, 1, 3, 9, 2, 6, 4, 7
                }, new int[] {
                    4, 0, 2, 6, 0, 8, 1, 0, 5
                }, new int[] {
                    7, 9, 6, 5, 1, 4, 3, 8, 2
                }, new int[] {
                    6, 1, 4, 8, 2, 3, 7, 5, 9
                }, new int[] {
                    5, 0, 8, 9, 0, 1, 4, 0, 3
                }, new int[] {
                    3, 2, 9, 4, 5, 7, 8, 1, 6
                }, new int[] {
                    9, 4, 7, 2, 8, 6, 5, 3, 1
                }, new int[] {
                    1, 0, 5, 7, 0, 9, 2, 0, 4
                }, new int[] {
                    2, 6, 3, 1, 4, 5, 9, 7, 8
                }
            });
        }
    }

    /**
     * Reads the key "isAcceptBtnCLicked" with that exact spelling and treats an absent key as
     * false.
     */
    public boolean isConsentAccepted()
    {
        return ((AndroidPreferences) getPreferences()).sharedPrefs.getBoolean("isAcceptBtnCLicked", false);
    }

    public boolean isAdsRemoved()
    {
        return ((AndroidPreferences) getPreferences()).sharedPrefs.getBoolean("adsRemoved", false);
    }

    public boolean isButtonVerify()
    {
        return ((AndroidPreferences) getPreferences()).sharedPrefs.getBoolean("buttonVerify", false);
    }

    public boolean isConsentForAdsNeeded()
    {
        return ((AndroidPreferences) getPreferences()).sharedPrefs.getBoolean("isConsentForAdsNeeded", false);
    }

    /**
     * Defaults to true when absent, unlike most flags here; setGameSet writes the same
     * "gameSetted" key.
     */
    public boolean isGameSet()
    {
        return ((AndroidPreferences) getPreferences()).sharedPrefs.getBoolean("gameSetted", true);
    }

    public boolean isLandscapeMode()
    {
        return ((AndroidPreferences) getPreferences()).sharedPrefs.getBoolean("landscapeMode", false);
    }

    /**
     * Defaults to true when absent, and setShowTimer writes the same key.
     */
    public boolean isShowTimer()
    {
        return ((AndroidPreferences) getPreferences()).sharedPrefs.getBoolean("showTimer", true);
    }

    public boolean isSudokuStarted()
    {
        return ((AndroidPreferences) getPreferences()).sharedPrefs.getBoolean("sudokuStarted", false);
    }

    /**
     * Every setter follows this order: edit() prepares the Android editor that the next statement
     * uses, the put stages one key, and flush() writes it, so each call commits on its own. The
     * key "adLastTimeSHowed" must keep this spelling for stored values to be found.
     */
    public void setAdLastShownTime(long time)
    {
        ((AndroidPreferences) getPreferences()).edit();
        ((AndroidPreferences) getPreferences()).editor.putLong("adLastTimeSHowed", time);
        ((AndroidPreferences) getPreferences()).flush();
    }

    public void setAdShownOnResume(boolean flag)
    {
        ((AndroidPreferences) getPreferences()).edit();
        ((AndroidPreferences) getPreferences()).editor.putBoolean("adShowedOnResume", flag);
        ((AndroidPreferences) getPreferences()).flush();
    }

    public void setAdShowCount(int count)
    {
        ((AndroidPreferences) getPreferences()).edit();
        ((AndroidPreferences) getPreferences()).editor.putInt("adShowedTimes", count);
        ((AndroidPreferences) getPreferences()).flush();
    }

    public void setButtonVerify(boolean flag)
    {
        ((AndroidPreferences) getPreferences()).edit();
        ((AndroidPreferences) getPreferences()).editor.putBoolean("buttonVerify", flag);
        ((AndroidPreferences) getPreferences()).flush();
    }

    /**
     * Only stores the value; the palette on screen changes when GameConfig.applyColorTheme is
     * called again.
     */
    public void setColorTheme(int theme)
    {
        ((AndroidPreferences) getPreferences()).edit();
        ((AndroidPreferences) getPreferences()).editor.putInt("colorTheme", theme);
        ((AndroidPreferences) getPreferences()).flush();
    }

    public void setGameSet(boolean flag)
    {
        ((AndroidPreferences) getPreferences()).edit();
        ((AndroidPreferences) getPreferences()).editor.putBoolean("gameSetted", flag);
        ((AndroidPreferences) getPreferences()).flush();
    }

    /**
     * Writes the key "higlihgtDigits" as spelled.
     */
    public void setHighlightDigits(boolean flag)
    {
        ((AndroidPreferences) getPreferences()).edit();
        ((AndroidPreferences) getPreferences()).editor.putBoolean("higlihgtDigits", flag);
        ((AndroidPreferences) getPreferences()).flush();
    }

    public void setLandscapeMode(boolean flag)
    {
        ((AndroidPreferences) getPreferences()).edit();
        ((AndroidPreferences) getPreferences()).editor.putBoolean("landscapeMode", flag);
        ((AndroidPreferences) getPreferences()).flush();
    }

    public void setMusicEnabled(boolean flag)
    {
        ((AndroidPreferences) getPreferences()).edit();
        ((AndroidPreferences) getPreferences()).editor.putBoolean("musicEnabled", flag);
        ((AndroidPreferences) getPreferences()).flush();
    }

    public void setShowErrors(boolean flag)
    {
        ((AndroidPreferences) getPreferences()).edit();
        ((AndroidPreferences) getPreferences()).editor.putBoolean("showErrors", flag);
        ((AndroidPreferences) getPreferences()).flush();
    }

    public void setShowTimer(boolean flag)
    {
        ((AndroidPreferences) getPreferences()).edit();
        ((AndroidPreferences) getPreferences()).editor.putBoolean("showTimer", flag);
        ((AndroidPreferences) getPreferences()).flush();
    }

    /**
     * Writes the "soundEnabled" flag that GameConfig.playClickSound checks before playing.
     */
    public void setSoundEnabled(boolean flag)
    {
        ((AndroidPreferences) getPreferences()).edit();
        ((AndroidPreferences) getPreferences()).editor.putBoolean("soundEnabled", flag);
        ((AndroidPreferences) getPreferences()).flush();
    }

    /**
     * Trace for [[1,2],[3,4]]: the first cell sets "1", and the last column appends ",2-". The
     * next row's first cell appends "3" with no comma, since "-" already separates the rows. The
     * final cell adds ",4" without "-", giving "1,2-3,4", the form getSudoku splits. Each row is
     * walked with grid[0].length columns.
     */
    public void setSudoku(int grid[][])
    {
        // serialized as rows joined by "-", cells joined by ","
        String text = "";
        for (int i = 0; i < grid.length; i++)
        {
            for (int j = 0; j < grid[0].length; j++)
            {
                StringBuilder stringbuilder;
                if (j == grid[0].length - 1)
                {
                    stringbuilder = (new StringBuilder()).append(text).append(",");
                    if (i != grid.length - 1)
                    {
                        stringbuilder.append(grid[i][j]);
                        stringbuilder.append("-");
                    } else
                    {
                        stringbuilder.append(grid[i][j]);
                    }
                } else
                {
                    if (j == 0 && text.length() == 0)
                    {
                        text = Integer.toString(grid[i][j]);
                        continue;
                    }
                    stringbuilder = (new StringBuilder()).append(text);
                    if (j != 0)
                    {
                        stringbuilder.append(",");
                    }
                    stringbuilder.append(grid[i][j]);
                }
                text = stringbuilder.toString();
            }
        }
        ((AndroidPreferences) getPreferences()).edit();
        ((AndroidPreferences) getPreferences()).editor.putString("sudoku", text);
        ((AndroidPreferences) getPreferences()).flush();
    }

    /**
     * Same format and steps as setSudoku, but stored under "sudokuSolved", which getSudoku does
     * not read.
     */
    public void setSudokuSolved(int grid[][])
    {
        // serialized as rows joined by "-", cells joined by ","
        String text = "";
        for (int i = 0; i < grid.length; i++)
        {
            for (int j = 0; j < grid[0].length; j++)
            {
                StringBuilder stringbuilder;
                if (j == grid[0].length - 1)
                {
                    stringbuilder = (new StringBuilder()).append(text).append(",");
                    if (i != grid.length - 1)
                    {
                        stringbuilder.append(grid[i][j]);
                        stringbuilder.append("-");
                    } else
                    {
                        stringbuilder.append(grid[i][j]);
                    }
                } else
                {
                    if (j == 0 && text.length() == 0)
                    {
                        text = Integer.toString(grid[i][j]);
                        continue;
                    }
                    stringbuilder = (new StringBuilder()).append(text);
                    if (j != 0)
                    {
                        stringbuilder.append(",");
                    }
                    stringbuilder.append(grid[i][j]);
                }
                text = stringbuilder.toString();
            }
        }
        ((AndroidPreferences) getPreferences()).edit();
        ((AndroidPreferences) getPreferences()).editor.putString("sudokuSolved", text);
        ((AndroidPreferences) getPreferences()).flush();
    }

    /**
     * Stores the board being played under "sudokuPlaying": 9 rows joined by one space, cells
     * joined by ",", so an entered digit's minus sign survives (SudokuBoard reads it back).
     */
    public void setPlayingData(int grid[][])
    {
        // For [[5,-3],[0,7]] this builds "5,-3 0,7"; each row is walked with its own length.
        StringBuilder stringbuilder = new StringBuilder();
        for (int i = 0; i < grid.length; i++)
        {
            if (i != 0)
            {
                stringbuilder.append(" ");
            }
            for (int j = 0; j < grid[i].length; j++)
            {
                if (j != 0)
                {
                    stringbuilder.append(",");
                }
                stringbuilder.append(grid[i][j]);
            }
        }
        ((AndroidPreferences) getPreferences()).edit();
        ((AndroidPreferences) getPreferences()).editor.putString("sudokuPlaying", stringbuilder.toString());
        ((AndroidPreferences) getPreferences()).flush();
    }

    /**
     * Stores the notes under "sudokuNotes": rows joined by one space, cells by ",", and a cell's
     * 9 slots by "|", where slot k holds k + 1 while that note is set and 0 otherwise.
     */
    public void setPlayingNotesData(int notes[][][])
    {
        // A cell whose notes 2 and 5 are set gives "0|2|0|0|5|0|0|0|0"; any nonzero entry counts
        // as set, whatever its value.
        StringBuilder stringbuilder = new StringBuilder();
        for (int i = 0; i < notes.length; i++)
        {
            if (i != 0)
            {
                stringbuilder.append(" ");
            }
            for (int j = 0; j < notes[i].length; j++)
            {
                if (j != 0)
                {
                    stringbuilder.append(",");
                }
                // Always reads 9 slots, so each notes[i][j] needs at least 9 entries.
                for (int k = 0; k < 9; k++)
                {
                    if (k != 0)
                    {
                        stringbuilder.append("|");
                    }
                    stringbuilder.append(notes[i][j][k] != 0 ? k + 1 : 0);
                }
            }
        }
        ((AndroidPreferences) getPreferences()).edit();
        ((AndroidPreferences) getPreferences()).editor.putString("sudokuNotes", stringbuilder.toString());
        ((AndroidPreferences) getPreferences()).flush();
    }

    /**
     * Stores the elapsed game time in seconds as a float, which GameScreen reads with getFloat.
     */
    public void setGameTime(float gameTime)
    {
        ((AndroidPreferences) getPreferences()).edit();
        ((AndroidPreferences) getPreferences()).editor.putFloat("game_time", gameTime);
        ((AndroidPreferences) getPreferences()).flush();
    }

    public void setSudokuStarted(boolean flag)
    {
        ((AndroidPreferences) getPreferences()).edit();
        ((AndroidPreferences) getPreferences()).editor.putBoolean("sudokuStarted", flag);
        ((AndroidPreferences) getPreferences()).flush();
    }

    /**
     * Writes the key "symetricSudoku" as spelled.
     */
    public void setSymmetricSudoku(boolean flag)
    {
        ((AndroidPreferences) getPreferences()).edit();
        ((AndroidPreferences) getPreferences()).editor.putBoolean("symetricSudoku", flag);
        ((AndroidPreferences) getPreferences()).flush();
    }

    static 
    {
        // Reading GameConfig.levelMedium first runs GameConfig's static initialization, so this
        // sees 36 unless levelMedium was reassigned before this class loaded.
        defaultLevel = GameConfig.levelMedium;
    }
}

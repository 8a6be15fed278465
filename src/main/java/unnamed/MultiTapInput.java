/*
 * Turns phone keypad presses into text by multi-tap: repeated presses of one digit key within
 * keyTimeout cycle that key's characters in place, and a pause, a cursor move or a different key
 * starts a new character. keyPressed edits buffer, mirrors it into the public text field and moves
 * the cursor. A thread started by the constructor flips cursorVisible every blinkInterval, ends
 * the pending character once its timeout passes, and asks the SettingsCanvas to repaint roughly
 * every 50 ms. Both sides lock this object while they read or change newChar and lastKeyTime.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

public final class MultiTapInput implements Runnable {

    private static final char punctuationChars[] = {'.', '?', '!', '1'};
    private static final char abcChars[] = {'a', 'b', 'c', '2'};
    private static final char defChars[] = {'d', 'e', 'f', '3'};
    private static final char ghiChars[] = {'g', 'h', 'i', '4'};
    private static final char jklChars[] = {'j', 'k', 'l', '5'};
    private static final char mnoChars[] = {'m', 'n', 'o', '6'};
    private static final char pqrsChars[] = {'p', 'q', 'r', 's', '7'};
    private static final char tuvChars[] = {'t', 'u', 'v', '8'};
    private static final char wxyzChars[] = {'w', 'x', 'y', 'z', '9'};
    private static final char spaceChars[] = {' ', '0'};
    private StringBuffer buffer = new StringBuffer();
    public String text = new String();
    private int lastKey = Integer.MIN_VALUE;
    private int repeatCount = 0;
    private Font font = null;
    private int scrollX = 0;
    private int scrollOffset = 0;
    private long lastKeyTime = 0;
    private long keyTimeout = 500;
    private int cursor = 0;
    private int textWidth = 0;
    private boolean cursorVisible = true;
    private long blinkInterval = 500;
    private long lastBlinkTime = 0;
    /**
     * True when the next digit press inserts a new character; false while the last inserted
     * character can still be replaced by pressing the same key again.
     */
    private boolean newChar = true;
    private SettingsCanvas canvas;

    public MultiTapInput(SettingsCanvas canvas) {
        this.canvas = canvas;
        (new Thread(this)).start();
        font = Font.getDefaultFont();
    }

    final void backspace() {
        if (buffer.length() > 0 && cursor > 0) {
            cursor--;
            buffer.deleteCharAt(cursor);
            text = buffer.toString();
        }
    }

    private void updateScroll() {
        // textWidth is the pixel width of the text before the cursor. Both branches set
        // scrollOffset to -textWidth, so it ends as -textWidth in every case: with textWidth 30
        // and scrollOffset 0 the sum is 30, which gives -30.
        textWidth = font.substringWidth(text, 0, cursor);
        if (textWidth + scrollOffset < 0) {
            scrollOffset = -textWidth;
        } else {

            if (textWidth + scrollOffset > 0) {
                scrollOffset = 0 - textWidth;
            }
        }
    }

    public final synchronized void keyPressed(int keyCode) {
        int gameAction = canvas.getGameAction(keyCode);
        // keyCode -8 deletes the character before the cursor and then reaches the shared tail,
        // which also commits any pending character.
        if (keyCode == -8) {
            backspace();
        } else if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
            // Trace for key 2: the first press inserts 'a' and moves cursor to 1. A second press
            // within 500 ms raises repeatCount to 1 and replaces it with 'b'. The fifth press
            // reaches 4, which equals abcChars.length, so repeatCount wraps to 0 and 'a' comes
            // back.
            if (newChar || keyCode != lastKey) {
                newChar = true; // add a new character to the buffer 

                lastKey = keyCode;
                repeatCount = 0;
            } else {
                ++repeatCount;
            }

            char chrs[];
            switch (keyCode) {
                case Canvas.KEY_NUM0:
                    chrs = spaceChars;
                    break;
                case Canvas.KEY_NUM1:
                    chrs = punctuationChars;
                    break;
                case Canvas.KEY_NUM2:
                    chrs = abcChars;
                    break;
                case Canvas.KEY_NUM3:
                    chrs = defChars;
                    break;
                case Canvas.KEY_NUM4:
                    chrs = ghiChars;
                    break;
                case Canvas.KEY_NUM5:
                    chrs = jklChars;
                    break;
                case Canvas.KEY_NUM6:
                    chrs = mnoChars;
                    break;
                case Canvas.KEY_NUM7:
                    chrs = pqrsChars;
                    break;
                case Canvas.KEY_NUM8:
                    chrs = tuvChars;
                    break;
                case Canvas.KEY_NUM9:
                    chrs = wxyzChars;
                    break;
                default:
                    chrs = null;
                    break;
            }
            if (chrs != null) {
                if (repeatCount >= chrs.length) {
                    repeatCount -= chrs.length;
                }

                // add or replace the current character in the buffer 
                if (newChar) {
                    buffer.insert(cursor, chrs[repeatCount]);
                    cursor++;
                } else {
                    buffer.setCharAt(cursor - 1, chrs[repeatCount]);
                }

                text = buffer.toString();
                updateScroll();
                lastKeyTime = System.currentTimeMillis();
                newChar = false;
            }
            return;
        } else if (gameAction == Canvas.LEFT) {
            if (cursor > 0) {
                cursor--;
            } else {
                return;
            }
        } else if (gameAction == Canvas.RIGHT) {
            // While a character is pending the cursor already sits after it, so RIGHT does not
            // move; it only commits that character through newChar = true below.
            if (cursor < buffer.length()) {
                if (newChar) {
                    cursor++;
                }
            } else {
                return;
            }
        } else {
            return;
        }

        updateScroll();
        newChar = true;
    }

    public final void run() {
        while (true) {
            long millis = System.currentTimeMillis();

            // update cursor blink state 
            if (lastBlinkTime + blinkInterval < millis) {
                cursorVisible = !cursorVisible;
                lastBlinkTime = millis;
            }

            // see if the multi-press key has timed out 
            synchronized (this) {
                if (!newChar && lastKeyTime + keyTimeout < millis) {
                    newChar = true;
                }
            }
            canvas.repaintScreen();
            try {
                synchronized (this) {
                    // wait releases this object's lock during the 50 ms pause, so keyPressed is
                    // not held off the way it would be by a sleep inside the synchronized block.
                    wait(50);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Shows one brand's settings text, whose title, size and string AppSettingsList fills in, with a
 * single Skip command. The first Skip opens the confirm form of EngineMidlet.app.handsetList; once
 * noteShown is true, Skip finishes the note and launches the app.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import migitalEngine.AppLauncher;
import migitalEngine.EngineMidlet;

public final class HandsetInfoBox extends TextBox implements CommandListener {
    private Command skipCommand;

    public HandsetInfoBox(EngineMidlet midlet) {
        // Initial capacity is 20 characters; AppSettingsList enlarges it before setting longer
        // text.
        super("Text title", "text", 20, TextField.NON_PREDICTIVE);
        this.skipCommand = new Command("Skip", Command.BACK, 1);
        this.addCommand(this.skipCommand);
        this.setCommandListener(this);

    }

    public void commandAction(Command command, Displayable d) {
    	System.out.println("In command action");
        if (command == this.skipCommand) {

            if (!AppSettingsList.noteShown) {
                EngineMidlet.app.handsetList.showConfirmForm();
                AppSettingsList.noteShown = true;

            } else {
                EngineMidlet.app.finishNote();
               AppLauncher.launch();
            }
        }
    }
}

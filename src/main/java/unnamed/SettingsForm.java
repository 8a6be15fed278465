/*
 * Shows a colour settings form with four popup lists over the same twelve colour names and passes
 * the user's choices to the canvas's themeSelector. show builds a new Form on each call,
 * preselects each list from the indices themeSelector holds, and hands the form to ScreenManager.
 * commandAction applies the choices on OK, returns to the canvas on OK or Cancel, and then drops
 * the form.
 */
package unnamed;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class SettingsForm implements CommandListener
{

    private String colorNames[] = {
        "Blue", "Deep Sky Blue", "Cyan", "Dark Green",
        "Spring Green", "Red", "Orange", "Dark Pink", "Dark Voilet", "Yellow",
        "Black", "White"
    };
    private Form settingsForm;
    private Command okCommand;
    private Command cancelCommand;
    private ChoiceGroup handColor;
    private ChoiceGroup textColor;
    private ChoiceGroup frameColor;
    private ChoiceGroup pointColor;
    public String selectedFrame = "Sample";
    public String selectedText = "sample1";
    public String selectedHand = "sample2";
    public String selectedPoint = "sample3";
    private MainCanvas mainCanvas;

    public SettingsForm(MainCanvas d)
    {
        mainCanvas = d;
    }

    public final void show()
    {
        settingsForm = new Form("Setting Screen");
        frameColor = new ChoiceGroup("Frame Color", ChoiceGroup.POPUP, colorNames, null);
        textColor = new ChoiceGroup("Text Color", ChoiceGroup.POPUP, colorNames, null);
        handColor = new ChoiceGroup("Hand Color", ChoiceGroup.POPUP, colorNames, null);
        pointColor = new ChoiceGroup("Point Color", ChoiceGroup.POPUP, colorNames, null);
        okCommand = new Command("Ok", Command.OK, 3);
        cancelCommand = new Command("Cancel", Command.CANCEL, 2);
        // loadColors must run before the setSelectedIndex calls so the lists open on the stored
        // colours; an index outside 0 to 11 makes setSelectedIndex throw
        // IndexOutOfBoundsException.
        mainCanvas.themeSelector.loadColors();
        frameColor.setSelectedIndex(mainCanvas.themeSelector.frameIndex, true);
        pointColor.setSelectedIndex(mainCanvas.themeSelector.pointIndex, true);
        handColor.setSelectedIndex(mainCanvas.themeSelector.handIndex, true);
        textColor.setSelectedIndex(mainCanvas.themeSelector.textIndex, true);
        // Append order sets the on-screen order (frame, point, hand, then text), which differs
        // from the order in which the groups are created.
        settingsForm.append(frameColor);
        settingsForm.append(pointColor);
        settingsForm.append(handColor);
        settingsForm.append(textColor);
        settingsForm.addCommand(cancelCommand);
        settingsForm.addCommand(okCommand);
        settingsForm.setCommandListener(this);
        ScreenManager.setScreen(settingsForm);

    }

    public final void commandAction(Command c, Displayable d)
    {

        if (c == okCommand)
        {

            try
            {
                int frame = frameColor.getSelectedIndex();
                selectedFrame = frameColor.getString(frame);

                int point = pointColor.getSelectedIndex();
                selectedPoint = pointColor.getString(point);
                int hand = handColor.getSelectedIndex();
                selectedHand = handColor.getString(hand);
                int text = textColor.getSelectedIndex();
                selectedText = textColor.getString(text);

                // Indices and names go in frame, point, hand, text order; an index of 5, for
                // example, matches "Red" in colorNames.
                mainCanvas.themeSelector.applyColors(frame, point, hand, text);
                mainCanvas.themeSelector.applyColorNames(selectedFrame, selectedPoint, selectedHand, selectedText);
            }
            catch (Exception e)
            {
                // A failure while applying is only printed, and the canvas is still shown next.
                System.out.println("In Enter name=" + e);
            }
            ScreenManager.setScreen(mainCanvas);
        }
        else if (c == cancelCommand)
        {
            ScreenManager.setScreen(mainCanvas);
        }

        settingsForm = null;
    }
}

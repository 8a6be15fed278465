/*
 * Lists the Nokia series, and on a pick fills the shared HandsetInfoBox with that series' steps
 * and shows it; Back shows the brand list it was given. The box and the brand list are passed in
 * and only shown here, so the brand screen and the box the other brands use stay as they were
 * built.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import migitalEngine.EngineMidlet;

/**
 * Nokia's entry in the brand list: the Nokia series, each with its own permission steps, shown in
 * the same HandsetInfoBox as the other brands. Back returns to the brand list.
 */
public final class NokiaNoteScreen extends List implements CommandListener {
	/**
	 * A pick uses one index into both this array and instructions, so entries must stay in the
	 * same order in both.
	 */
	private String[] series = { "Series 40", "Series 60" };
	/**
	 * Indexed like series.
	 */
	private String[] instructions = {

		"Go to Menu -> Applications -> Collection. Highlight over the 'Application Name'! \n" +
		"Select 'Options' -> 'Application access'!\n" +
		"1.Select 'Network access'. Set the settings to 'Ask first time only'! \n" +
		"2.Select 'Read user data'. Set the settings to 'Always allowed'! \n" +
		"3.Select 'Edit user data'. Set the settings to 'Always allowed'! \n",

		"Go to Menu -> Applications -> Installed. Highlight over the 'Application Name'! \n" +
		"Select 'Options' -> 'Suite settings'!\n" +
		"1.Select 'Network access'. Set the settings to 'Ask first time'! \n" +
		"2.Select 'Read user data'. Set the settings to 'Always allowed'! \n" +
		"3.Select 'Edit user data'. Set the settings to 'Always allowed'! \n" };
	private Command backCommand;
	private EngineMidlet midlet;
	private AppSettingsList brandList;
	private HandsetInfoBox handsetInfoForm;

	public NokiaNoteScreen(EngineMidlet midlet, AppSettingsList brandList,
			HandsetInfoBox handsetInfoForm) {
		// IMPLICIT makes a press on an item arrive as List.SELECT_COMMAND, the case commandAction
		// handles first.
		super("Nokia", IMPLICIT);
		this.midlet = midlet;
		this.brandList = brandList;
		this.handsetInfoForm = handsetInfoForm;
		for (int i = 0; i < series.length; i++) {
			this.append(series[i], null);
		}
		backCommand = new Command("Back", Command.BACK, 2);
		this.addCommand(backCommand);
		this.setCommandListener(this);
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == List.SELECT_COMMAND) {
			int index = getSelectedIndex();
			handsetInfoForm.setTitle(series[index]);
			// The box's maximum size is set to the text's length before setString, since a TextBox
			// rejects a string longer than its current maximum size.
			handsetInfoForm.setMaxSize(instructions[index].length());
			handsetInfoForm.setString(instructions[index]);
			midlet.showScreen(handsetInfoForm);
		} else if (command == backCommand) {
			midlet.showScreen(brandList);
		}
	}
}

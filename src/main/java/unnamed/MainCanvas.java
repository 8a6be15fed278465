/*
 * Runs the full-screen home screen: paint draws the current theme slide centred on black, the
 * clock from ClockView, a bottom row of seven scaled menu icons with the selected label, and the
 * top and bottom ads from AdManager. It also passes the four stored cities into settingsCanvas's
 * options view. The constructor loads and scales the icons, creates the settings objects, takes
 * the saved theme index from SettingsStore and starts a one-second TickTask. keyPressed moves
 * menuIndex with wrap-around, switches the ad highlight on up and down, and on select runs the
 * chosen menu action and then opens a highlighted ad's URL. Widths over 240 make paint show only a
 * "Not Supported" message and the ads.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import migitalEngine.EngineMidlet;

public 
final class MainCanvas extends Canvas {
	private boolean navigating;

	/**
	 * Static, so startAdTimer creates at most one ad timer for all canvases.
	 */
	private static Timer adTimer;
	public SplashCanvas splash;

	private Timer timer;

	/**
	 * Stores the theme index via writeImageRecord and reloads time values via readTimeRecords.
	 */
	public SettingsStore themeSelector;

	private int themeIndex = 0, screenWidth, screenHeight;
 Image slideImage;
	/**
	 * Theme slides are /c1/0.png to /c1/5.png; themeIndex wraps within 0 to themeCount-1.
	 */
	private int themeCount = 6;
	/**
	 * Set by sizeChanged when the width exceeds 240; paint then draws only the message and the
	 * ads.
	 */
	private boolean landscapeUnsupported = false;
	public ClockView clockView;
	public SettingsForm colorForm;

	public SettingsCanvas settingsCanvas;

	Font plainFont, boldFont;
	public static boolean resetPending = true;

	/**
	 * Nearest-neighbour scale to newWidth x newHeight. A null source gives a blank mutable image
	 * of the requested size, and a source already at that size comes back as the same instance.
	 */
	private static Image scaleImage(Image image, int newWidth, int newHeight) {

		if (image == null) {

			return Image.createImage(newWidth, newHeight);
		}

		int oldHeight = image.getHeight();
		int oldWidth = image.getWidth();

		if ((oldHeight == newHeight) && (oldWidth == newWidth)) {

			return image;
		}

		// getRGB fills oldData row by row with scanlength oldWidth, so pixel (x, y) sits at
		// y*oldWidth + x.
		int oldData[] = new int[oldWidth * oldHeight];

		image.getRGB(oldData, 0, oldWidth, 0, 0, oldWidth, oldHeight);

		int newData[] = new int[newWidth * newHeight];

		for (int y = 0; y < newHeight; y++) {

			int newOffset = y * newWidth;
			// Integer division floors the source row. Scaling 40 rows down to 20 reads source row
			// (7*40)/20 = 14 for output row 7. oldWidth is also the scanlength of oldData.
			int oldOffset = ((y * oldHeight) / newHeight) * oldWidth;

			for (int x = 0; x < newWidth; x++) {
				// Columns floor too: with oldWidth 60 and newWidth 30, output column 5 reads
				// source column (5*60)/30 = 10.
				newData[newOffset + x] = oldData[oldOffset
						+ ((x * oldWidth) / newWidth)];
			}
		}

		// processAlpha true keeps the source's transparency.
		return Image.createRGBImage(newData, newWidth, newHeight, true);
	}

	public MainCanvas(SplashCanvas splash) {
		String[] extraLabels = { "About", "Automatic" };
		setFullScreenMode(true);
		this.splash = splash;
		this.screenWidth = getWidth();
		this.screenHeight = getHeight();

		this.plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);

		this.boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_SMALL);
		this.timer = new Timer();
		// menuLabels is already filled here because field initialisers run before the constructor
		// body.
		menuIcons = new Image[menuLabels.length];
		try {

			// Icons share the width less a 30-pixel margin equally; a 240-wide screen gives
			// (240-30)/7 = 30 pixels per icon.
			itemWidth = (getWidth() - 30) / menuLabels.length;
			menuIcons[0] = Image.createImage("/2.png");
			// Every icon is scaled to the first icon's height so the row stays even.
			int iconHeight = menuIcons[0].getHeight();
			menuIcons[0] = scaleImage(menuIcons[0], itemWidth, iconHeight);

			menuIcons[1] = Image.createImage("/1.png");
			menuIcons[1] = scaleImage(menuIcons[1], itemWidth, iconHeight);

			menuIcons[2] = Image.createImage("/t.png");
			menuIcons[2] = scaleImage(menuIcons[2], itemWidth, iconHeight);

			menuIcons[3] = Image.createImage("/r.png");
			menuIcons[3] = scaleImage(menuIcons[3], itemWidth, iconHeight);

			menuIcons[4] = Image.createImage("/s.png");
			menuIcons[4] = scaleImage(menuIcons[4], itemWidth, iconHeight);

			menuIcons[5] = Image.createImage("/powerApp.png");
			menuIcons[5] = scaleImage(menuIcons[5], itemWidth, iconHeight);

			menuIcons[6] = Image.createImage("/5.png");
			menuIcons[6] = scaleImage(menuIcons[6], itemWidth, iconHeight);

		} catch (Exception exception) {
			exception.printStackTrace();
		}

		this.themeSelector = new SettingsStore(this);
		new CountryData(this);
		new SettingsForm(this);
		this.clockView = new ClockView(this);

		this.settingsCanvas = new SettingsCanvas(this);
		this.themeSelector.readImageRecords();

		// The theme index comes from SettingsStore.imageValue, read after readImageRecords.
		this.themeIndex = SettingsStore.imageValue;
		loadSlide(this.themeIndex);
		if (timer == null)
			timer = new Timer();
		// TickTask runs at once and then every 1000 ms.
		this.timer.schedule(new TickTask(this), 0, 1000);

	}

	public final void paint(Graphics graphics) {
		if (!landscapeUnsupported) {
			graphics.setFont(plainFont);
			graphics.setColor(0);
			graphics.fillRect(0, 0, screenWidth, screenHeight);
			if (slideImage != null)
				graphics.drawImage(slideImage, screenWidth / 2,
						screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

			clockView.calculateTime();
			clockView.paint(graphics);

			// centerY is the screen height minus one icon height, spacing and padding, and the bar
			// is lifted further by AdManager.bottomAdHeight; a height of 320 with 30-pixel icons
			// gives 320-(30+3+5) = 282.
			int centerY = this.getHeight()
					- (menuIcons[1].getHeight() + iconSpacing + iconPadding);
			// Centres the row: with width 240 and itemWidth 30, xPos = (240-33*7)/2 = 4.
			int xPos = (getWidth() - (itemWidth + iconSpacing)
					* menuLabels.length) / 2;
			graphics.setColor(255, 200, 100);

			graphics.fillRoundRect(0, centerY - AdManager.bottomAdHeight,
					getWidth(), centerY, 10, 10);
			for (int i = 0; i < menuIcons.length; i++) {
				// The selected label goes above the bar in the clock's text colour, then a
				// highlight box is filled behind where the icon is drawn next.
				if (i == menuIndex) {
					graphics.setColor(clockView.textRed, clockView.textGreen,
							clockView.textBlue);
					graphics.drawString(menuLabels[menuIndex], xPos + 1, centerY
							- AdManager.bottomAdHeight, Graphics.BOTTOM
							| Graphics.LEFT);
					graphics.setColor(0xADFF2F); // Background for selected
														// item
					graphics.fillRect(xPos - 2, centerY + 1 - AdManager.bottomAdHeight,
							menuIcons[1].getWidth() + 4,
							menuIcons[1].getHeight() + iconPadding);
				}

				if (menuIcons[i] != null) {
					graphics.drawImage(menuIcons[i], xPos, centerY + iconSpacing
							- AdManager.bottomAdHeight,
							Graphics.TOP | Graphics.LEFT);
				}
				// Steps by menuIcons[1]'s width, which is itemWidth after scaling.
				xPos += menuIcons[1].getWidth() + iconSpacing;

			}


			// Pushes the four stored city indices into the options view on each paint; an
			// exception here is caught so the ads still draw.
			try {
				if (settingsCanvas != null && settingsCanvas.optionsView != null) {
					ListMenu.formatEntry(CountryData.cities[SettingsStore.timeValue3]);
					settingsCanvas.optionsView.setFirstCity(ListMenu.lastLabel, ListMenu.lastValue);
					ListMenu.formatEntry(CountryData.cities[SettingsStore.timeValue4]);
					settingsCanvas.optionsView.setSecondCity(ListMenu.lastLabel, ListMenu.lastValue);
					ListMenu.formatEntry(CountryData.cities[SettingsStore.timeValue5]);
					settingsCanvas.optionsView.setThirdCity(ListMenu.lastLabel, ListMenu.lastValue);
					ListMenu.formatEntry(CountryData.cities[SettingsStore.timeValue6]);
					settingsCanvas.optionsView.setFourthCity(ListMenu.lastLabel, ListMenu.lastValue);
				}
			} catch (Exception e) {
				System.out.println("In Slide show paint=" + e);
			}

		}
		else if (landscapeUnsupported) {
			graphics.setColor(0, 0, 0);
			graphics
					.fillRect(0, 0, graphics.getClipWidth(), graphics
							.getClipHeight());

			graphics.setColor(255, 255, 255);
			graphics.drawString("Not Supported",
					graphics.getClipWidth() / 2, graphics
							.getClipHeight() / 2, Graphics.TOP
							| Graphics.HCENTER);
		}
		// Ads are loaded and drawn in both modes, on top of everything else.
		AdManager.loadStaticAds(getWidth(), getHeight(),0,getHeight());
		AdManager.drawTopAd(graphics);
		AdManager.drawBottomAd(graphics);
	}

	/**
	 * Only the width counts: any width over 240 marks the layout unsupported, and any other width
	 * clears the flag.
	 */
	public final void sizeChanged(int width, int height) {
		if (this.landscapeUnsupported) {
			this.landscapeUnsupported = false;
		}

		if (width > 240) {
			this.landscapeUnsupported = true;
		}
	}

	public final void refresh() {
		repaint();
	}

	/**
	 * slideImage is cleared first so a failed load paints no slide rather than the old one.
	 */
	private void loadSlide(int index) {
		this.slideImage = null;
		try {
			String path = "/c1/" + index + ".png";
			this.slideImage = Image.createImage(path);

		} catch (Exception e) {

			System.out.println("Problem in Slide show C11 ImageLoading");

		}
	}

	private int menuIndex = 0;
	private Image[] menuIcons;
	private static final int iconPadding = 5;

	private static final int iconSpacing = 3;
	private String[] menuLabels = { "Prev Theme",
			"Next Theme", "Time Setting", "Reset",
			"Color Setting",
			"App Power !","Exit" };

	private int itemWidth = 0;

	public final void keyPressed(int keyCode) {

		// -5 is the soft fire key; select keys keep the current ad highlight
		if (keyCode != -5 && keyCode != KEY_NUM5) {
			AdManager.setBottomHighlight(false);
			AdManager.setTopHighlight(false);
		}

		

		// KEY_NUM4 and -3 move left, KEY_NUM6 and -4 move right, wrapping over the seven labels,
		// so right from index 6 goes to 0.
		switch (keyCode) {
		case KEY_NUM6:
			menuIndex++;
			if (menuIndex > menuLabels.length - 1) {
				menuIndex = 0;
			}
			break;

		case KEY_NUM4:
			menuIndex--;
			if (menuIndex < 0) {
				menuIndex = menuLabels.length - 1;
			}

			break;

		case -3:
			menuIndex--;
			if (menuIndex < 0) {
				menuIndex = menuLabels.length - 1;
			}
			break;
		case -4:
			menuIndex++;

			if (menuIndex > menuLabels.length - 1) {
				menuIndex = 0;
			}
			break;

		case -7:
			repaint();
			break;

		// -2 and -1 move the highlight between the two ads: navigating flips on each press, and an
		// ad is only highlighted if it is loaded or drawn and not already highlighted.
		case -2:
			if (!navigating) {
				if (AdManager.isBottomAdLoaded() && !AdManager.bottomAdHighlight) {
					AdManager.setTopHighlight(false);
					AdManager.setBottomHighlight(true);
				}
			} else if (AdManager.isTopAdDrawn() && !AdManager.topAdHighlight) {
				AdManager.setTopHighlight(true);
				AdManager.setBottomHighlight(false);
			}
			navigating = !navigating;
			break;

		case -1:
			if (!navigating) {
				if (AdManager.isTopAdDrawn() && !AdManager.topAdHighlight) {
					AdManager.setTopHighlight(true);
					AdManager.setBottomHighlight(false);
				}
			} else if (AdManager.isBottomAdLoaded() && !AdManager.bottomAdHighlight) {
				AdManager.setTopHighlight(false);
				AdManager.setBottomHighlight(true);
			}
			navigating = !navigating;
			break;

		case -5:

		case KEY_NUM5:

			// Prev and Next Theme wrap within themeCount, store the new index and load its slide;
			// Prev from 0 gives 5.
			if (menuIndex == 0) {

				this.themeIndex--;
				if (this.themeIndex < 0) {
					this.themeIndex = this.themeCount - 1;
				}
				this.themeSelector.writeImageRecord(this.themeIndex);
				loadSlide(this.themeIndex);
			} else if (menuIndex == 1) {
				this.themeIndex++;

				if (this.themeIndex > this.themeCount - 1) {

					this.themeIndex = 0;
				}
				this.themeSelector.writeImageRecord(this.themeIndex);
				loadSlide(this.themeIndex);

			} else if (menuIndex == 2) {

				this.clockView.calculateTime();

				this.themeSelector.readTimeRecords();
				this.settingsCanvas.refreshValues();
				// Copies the stored time values into ListMenu's static selections before showing
				// the settings screen.
				ListMenu.dropIndex = SettingsStore.timeValue1;

				ListMenu.dropSubIndex = SettingsStore.timeValue2;
				ListMenu.index2 = SettingsStore.timeValue3;

				ListMenu.index3 = SettingsStore.timeValue4;
				ListMenu.index4 = SettingsStore.timeValue5;
				ListMenu.index5 = SettingsStore.timeValue6;
				ScreenManager.setScreen(this.settingsCanvas);

			} else if (menuIndex == 3) {
				// Reset zeroes the clock offsets and reloads the stored times before repainting.
				ClockView.hourOffset = 0;
				ClockView.minuteOffset = 0;
				this.resetPending = true;

				this.clockView.calculateTime();
				this.themeSelector.readTimeRecords();
				this.settingsCanvas.refreshValues();
				repaint();

			} else if (menuIndex == 4) {

				this.colorForm.show();

			} else if (menuIndex == 5) {
				ScreenManager.restoreDisplay();
			} else if (menuIndex == 6) {
				splash.owner.start();
			}

			// After any menu action a highlighted top ad takes precedence, so at most one URL
			// opens.
			if (AdManager.topAdHighlight) {
				AdManager.openTopAdUrl();
				break;
			}
			if (AdManager.bottomAdHighlight)
				AdManager.openBottomAdUrl();

			break;

		}
		// Every key ends with a repaint so the selection and ad highlights update.
		this.repaint();

	}

	

	/**
	 * Creates at most one ad timer per run. The first task fires after 500 ms, then every 30 s.
	 */
	public static void startAdTimer() {
		System.out.println("start timer 1");
		if (adTimer == null) {
			adTimer = new Timer();
			adTimer.schedule(new InvokeAppTask(), 500, 30000);
		}
		System.out.println("start timer 5");
	}
}

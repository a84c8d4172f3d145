package com;

import in.veltafen.subwayrunner.gamescreens.MainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A user defined scrollable listbox in order to provide an unlimited number
 * of lines of text and an optional image per item.
 * 
 */
public final class HelpScreen extends Canvas implements CommandListener {

	/** Spacing between each line of text in an item */
	private int lineSpacing = 2;

	/** Padding surrounding each list item */
	private int padding = 2;

	/** Padding between border and each image/text item */
	private int innerPadding = 2;

	/** font for displaying text */
	private Font font = Font.getDefaultFont();

	/** color of background */
	private int backgroundColor = GameResources.WHITE;

	/** color of text in each item */
	private int textColor = GameResources.WHITE;

	/** width of border surrounding each item */
	private int borderWidth = 3;

	/** lines of text (broken) to display in each item */
	private String[][] lines = null;

	/** image to display in each item (optional) */
	private Image[] images = null;

	/** number of pairs of text/images to display */
	private int itemCount = 0;

	/** items are vertically stored in a single table */
	private int[] itemTops = null;

	/** height of each item */
	private int[] itemHeights = null;

	/** current selected item */
	private int selectedIndex = 0;

	/** vertical scroll position */
	private int scrollY = 0;

	/** commands */
	private Command backCommand;

	/** last pointer drag y coordinate */
	private int lastPointerY = 0;

	/** start pointer y coordinate */
	private int dragStartY = 0;

	private MainMidlet midlet;

	/**
	 * Constructs a help screen which displays a list of image/text combinations
	 * vertically.
	 * 
	 * @param texts
	 *            text to draw
	 * @param images
	 *            image to draw for each item
	 */

	public HelpScreen(String title, String[] texts, Image[] images,
			MainMidlet midlet) {
		super();

		this.setTitle(title);

		this.midlet = midlet;

		// Commands are added to this screen, and full screen mode is kept off.
		this.setFullScreenMode(false);

		// setup commands
		backCommand = new Command("Back", Command.BACK, 2);
		this.addCommand(backCommand);
		this.setCommandListener(this);

		// initialize members
		this.images = images;
		// There is one item per text. Images are matched by index, and an item without one shows
		// text only.
		this.lines = new String[texts.length][];
		this.itemTops = new int[this.lines.length];
		this.itemHeights = new int[this.lines.length];
		this.itemCount = this.lines.length;

		int itemWidth = 0;

		// break text into lines
		for (int i = 0; i < this.lines.length; i++) {
			// calculate item dimensions
			Image image = getImage(i);
			// Width left for text. A 240-pixel canvas with no image gives 240-6-4-4 = 226; a
			// 40-pixel image lowers this to 226-42 = 184.
			itemWidth = this.getWidth() - 2 * this.borderWidth
					- 2 * this.innerPadding - 2 * this.padding;

			if (image != null) {
				itemWidth -= (image.getWidth() + innerPadding);
			}

			// Lines are wrapped once, here, and are not rewrapped if the canvas width changes
			// later.
			this.lines[i] = wrapText(texts[i], this.font, itemWidth);
		}

	}

	/**
	 * Retrieves an image item from the help items list (if any) used for
	 * rendering an individual item
	 * 
	 * @param index
	 *            item index
	 * @return image
	 */
	private Image getImage(final int index) {
		// Returns null when there are fewer images than texts.
		if (this.images == null || this.images.length <= index) {
			return null;
		}
		return this.images[index];
	}

	protected final void keyPressed(final int keyCode) {
		int action = this.getGameAction(keyCode);
		// With no items, there is nothing to select or scroll.
		if (!(this.lines.length > 0)) {
			return;
		}

		// handle direction keys
		if (action == UP) {
			// UP first scrolls 40 pixels while the selected item's top lies above the view; only
			// once it is visible does the selection move. DOWN mirrors this.
			if (this.itemTops[this.selectedIndex] < this.scrollY) {
				this.scrollY -= 40;
				this.repaint();
			} else if (this.selectedIndex > 0) {
				this.selectedIndex--;
				this.repaint();
			}
		} else if (action == DOWN) {
			// itemTops and itemHeights are filled in paint, so they stay 0 until the first paint.
			if ((this.itemTops[this.selectedIndex] + this.itemHeights[this.selectedIndex]) >= this.scrollY
					+ this.getHeight()) {
				this.scrollY += 40;
				this.repaint();
			} else if (this.selectedIndex < (this.lines.length - 1)) {
				this.selectedIndex++;
				this.repaint();
			}
		}
	}

	/**
	 * Renders text items as well as images.
	 * 
	 * @param g
	 *            graphics
	 */
	protected final void paint(final Graphics g) {
		// fill screen
		g.setColor(this.backgroundColor);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());

		int vOffset = 0;

		// offset graphics
		g.translate(0, -this.scrollY);

		g.setFont(this.font);

		// add text
		for (int i = 0; i < this.lines.length; i++) {
			int lineCount = this.lines[i].length;
			Image image = getImage(i);
			int itemWidth = 0;
			// itemHeights keeps only the text height, before the image and padding are added.
			// Three lines of a 14-pixel font with spacing 2 give 42 + 4 = 46.
			int itemHeight = (lineCount * this.font.getHeight())
					+ this.lineSpacing * (lineCount - 1);

			// set item height
			this.itemTops[i] = vOffset;
			this.itemHeights[i] = itemHeight;

			// adjust item height to image
			if (image != null && image.getHeight() > itemHeight) {
				itemHeight = image.getHeight();
			}

			// item height including padding
			itemHeight += (2 * this.innerPadding) + (2 * this.borderWidth);

			// translate
			g.translate(0, vOffset);

			// draw border
			if (this.borderWidth > 0) {
				// The border and background are both black, and text is drawn in WHITE.
				g.setColor(0x000000);
				g.fillRect(this.padding, this.padding, this.getWidth() - 2
						* this.padding, itemHeight);
			}

			// draw background
			itemWidth = this.getWidth();

			g.setColor(0x000000);
			g.fillRect(padding + this.borderWidth, padding + this.borderWidth,
					itemWidth - 2 * this.padding - 2 * this.borderWidth,
					itemHeight - 2 * this.borderWidth);

			// draw image
			if (image != null) {
				g.drawImage(image, padding + this.borderWidth
						+ this.innerPadding, padding + this.borderWidth
						+ this.innerPadding, Graphics.LEFT | Graphics.TOP);
			}

			// draw text
			g.setColor(this.textColor);

			int xCoord = padding + this.borderWidth + this.innerPadding
					+ (image == null ? 0 : image.getWidth() + this.innerPadding);

			for (int n = 0; (n < lineCount && i < this.itemCount); n++) {
				g.drawString(
						this.lines[i][n],
						xCoord,
						padding
								+ this.borderWidth
								+ this.innerPadding
								+ (n * (this.lineSpacing + this.font.getHeight())),
						Graphics.LEFT | Graphics.TOP);
			}

			// translate
			g.translate(0, -vOffset);

			// add to overall offset
			vOffset += itemHeight + 2 * this.padding;
		}

		// reset graphics
		g.translate(0, this.scrollY);
	}

	/**
	 * Breaks a text string of into lines capable of being rendered within the
	 * specified width
	 * 
	 * @param text
	 * @param font
	 * @param width
	 * @return the broken lines
	 */

	private static String[] wrapText(final String text, final Font font,
			final int width) {
		// Splits on single spaces, so runs of spaces give empty words, which are skipped. A word
		// wider than the width still gets its own line, unbroken.
		String line = "";
		String str;
		int start = 0;
		int stop = -1;
		stop = text.indexOf(' ');

		// buffers
		Vector lines = new Vector();
		StringBuffer buffer = new StringBuffer();

		while (start != -1) {
			// advance past space if not start
			if (start != 0) {
				// Skips over the space that the previous stop pointed at.
				start++;
			}

			// get string
			if (stop != -1) {
				str = text.substring(start, stop);
			} else {
				str = text.substring(start);
			}

			// get index of next space
			start = stop;
			stop = text.indexOf(' ', start + 1);

			// break word if exceeds width
			if (!(str.length() == 0)) {
				if (buffer.length() > 0) {
					buffer.append(' ');
				}

				buffer.append(str);

				// On overflow, the finished line is stored and the word that overflowed starts the
				// next line.
				if (font.stringWidth(buffer.toString()) > width) {
					if (line.length() > 0) {
						lines.addElement(line);
					}

					buffer.setLength(0);
					buffer.append(str);
				}

				line = buffer.toString();
			}
		}

		// add remaining line to vector
		if (line.length() > 0) {
			lines.addElement(line);
		}

		// return newly broken text
		String[] text2 = new String[lines.size()];

		lines.copyInto(text2);

		return text2;
	}

	protected final void pointerDragged(final int x, final int y) {

		// Dragging down acts like UP and dragging up like DOWN. Each step needs more than 3 pixels
		// of movement, and resetting dragStartY lets one long drag give several steps.
		if (y > this.lastPointerY) {
			if ((this.lastPointerY - this.dragStartY) > 3) {
				if (this.itemTops[this.selectedIndex] < this.scrollY) {
					this.scrollY -= 40;
					this.repaint();
				} else if (this.selectedIndex > 0) {
					this.selectedIndex--;
					this.repaint();
				}

				this.dragStartY = this.lastPointerY;
			}
		} else if (y < this.lastPointerY) {
			if ((this.dragStartY - this.lastPointerY) > 3) {
				if ((this.itemTops[this.selectedIndex] + this.itemHeights[this.selectedIndex]) >= this.scrollY
						+ this.getHeight()) {
					this.scrollY += 40;
					this.repaint();
				} else if (this.selectedIndex < (this.lines.length - 1)) {
					this.selectedIndex++;
					this.repaint();
				}

				this.dragStartY = this.lastPointerY;
			}
		}

		this.lastPointerY = y;
		this.repaint();
	}

	/**
	 * Records where the drag starts, for pointerDragged.
	 */
	protected final void pointerPressed(final int x, final int y) {
		this.lastPointerY = y;
		this.dragStartY = y;
	}

	/**
	 * Called by the OS when a command is fired.
	 * 
	 * @param c
	 *            command
	 * @param d
	 *            displayable
	 */
	public final void commandAction(final Command c, final Displayable d) {
		// Back always opens a fresh HomeScreen.
		if (c == backCommand) {
			midlet.display.setCurrent(new HomeScreen(midlet));
		}
	}

}

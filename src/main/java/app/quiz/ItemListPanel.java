/*
 * Shows a vertical stack of AnswerZone components inside a scroll pane, one zone per string passed
 * to setItems. The box's children and the count field must stay in step, because every other
 * method fetches zones by position from 0 to count - 1 and casts them to AnswerZone. setItems
 * replaces the whole stack, layoutItems then numbers text rows continuously across the zones, and
 * the remaining methods read or update each zone in turn.
 */
package app.quiz;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Scrollable vertical list of AnswerZone items.
 */
public final class ItemListPanel extends JPanel {

	private String[] items;
	/**
	 * Number of zones currently in itemBox; it is set only by setItems, and is 0 when that method
	 * receives null.
	 */
	private int count = 0;
	/**
	 * Starts at -1 for no selection; markSelected stores whatever index it is given without
	 * checking its range.
	 */
	int selectedIndex = -1;

	private Box itemBox;
	private JScrollPane scrollPane = new JScrollPane();

	public ItemListPanel() {
		this.setBackground(Color.pink);
		this.setMaximumSize(new Dimension(2147483, 2147483));
		this.setLayout(new java.awt.BorderLayout());
		scrollPane.addMouseListener(new AnswerPanelHoverListener(this));
		this.add(scrollPane, BorderLayout.CENTER);
		itemBox = Box.createVerticalBox();
		scrollPane.setViewportView(itemBox);
	}

	final void markSelected(int i) {
		selectedIndex = i;
	}

	final int getCount() {
		return count;
	}

	/**
	 * Builds one AnswerZone per item; an item is "type＊text", type "E" means editable.
	 */
	final void setItems(String[] items, boolean toBeSaved) {
		System.gc();
		this.items = items;
		itemBox.removeAll();
		if (items != null)
			count = this.items.length;
		else
			count = 0;
		String[] substring;
		for (int i = 0; i < this.count; i++) {
			// For example E＊int x; yields an editable zone with text int x;, e＊y is editable too
			// because the comparison ignores case, R＊a＊b yields a fixed zone with text a because
			// only the first two parts are used, and an item without ＊ gets empty text.
			substring = this.items[i].split("＊");
			boolean editable
				= substring[0].compareToIgnoreCase("E") == 0 ? true : false;
			String text;
			if (substring.length < 2) {
				text = "";
			} else
				text = new String(substring[1]);
			itemBox.add(new AnswerZone(this, text, editable, this, toBeSaved));
		}
		itemBox.revalidate();
	}

	final int getTotalCount() {
		return this.count;
	}

	/**
	 * Returns the text of item i with full-width ＊, ＄ and ＃ turned back into ASCII.
	 */
	final String getItemText(int i) {
		String answer = "";
		// Indices at or above count return an empty string, while a negative index reaches
		// getComponent and throws.
		if (i < count) {
			AnswerZone zone = (AnswerZone) itemBox.getComponent(i);
			answer = new String(zone.getText());
		}
		return answer.replace('＊', '*').replace('＄', '$').replace('＃',
			'#');
	}

	final void resetItems(boolean toBeSaved) {
		for (int j = 1; j <= this.count; j++) {
			AnswerZone daZone = (AnswerZone) itemBox.getComponent(j - 1);
			daZone.setEditable(false);
			daZone.focusStart = null;
		}
	}
	
	/**
	 * Sets the row range of each AnswerZone and repaints its ruler.
	 */
	final void layoutItems() {
		// Requires at least one zone, since writing startRow[0] fails on an empty array. Rows are
		// numbered from 1 across all zones: with line counts 3, 2 and 4 the start rows are 1, 4
		// and 6, and the ranges become 1 to 3, 4 to 5 and 6 to 9.
		int[] startRow = new int[count];
		startRow[0] = 1;
		for (int k = 1; k < count; k++) {
			AnswerZone daZone = (AnswerZone) itemBox.getComponent(k - 1);
			startRow[k] = startRow[k - 1] + daZone.getLineCount();
		}

		for (int k = 0; k < count; k++) {
			AnswerZone daZone = (AnswerZone) itemBox.getComponent(k);
			daZone.rowRange[0] = startRow[k];
			daZone.rowRange[1] = startRow[k] + daZone.getLineCount() - 1;
			daZone.getRuler().paint(daZone.getRuler().getGraphics());
		}
	}

	/**
	 * check whether an item accepts inputs
	 */
	final boolean isItemChecked(int i) {
		if (i < count) {
			AnswerZone zone = (AnswerZone) itemBox.getComponent(i);
			return zone.isEditable();
		} else
			return false;
	}

	final void refreshItems() {
		for (int i = 0; i < count; i++) {
			itemBox.getComponent(i);
		}
	}
	
	final void updateItems() {
		for (int i = 0; i < count; i++) {
			AnswerZone daZone = (AnswerZone) itemBox.getComponent(i);
			daZone.resetFocusTime();
		}
	}
	
	final long computeTotal() {
		long total = 0;
		for (int i = 0; i < count; i++) {
			AnswerZone daZone = (AnswerZone) itemBox.getComponent(i);
		}
		return total;
	}

	/**
	 * Passes i to each zone's changeFontSize and sizes that zone's ruler from the value it
	 * returns; the method returns the last zone's value, or 0 when there are no zones.
	 */
	public final int applyToItems(int i) {
		int z = 0;
		for (int index = 0; index < count; index++) {
			z = ((AnswerZone) itemBox.getComponent(index)).changeFontSize(i);

			((AnswerZone) itemBox.getComponent(index)).getRuler().setFontSize(z);
		}
		return z;
	}
}

/*
 * Drives the Weltavo MIDlet inside a headless MicroEmulator. Each test starts it through
 * Headless.main and calls commandAction directly with the MIDlet's own commands and screens. It
 * then checks the title and string items the main form shows. The search, chooseLetter and
 * assertShown helpers chain the steps a user would take. waitFor follows every screen change,
 * since the display switches only after setCurrent returns. Expected values follow the record
 * order held in EdBase, such as 122 coming right after 120 and 1105 being last.
 */
package Weltavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Drives the Weltavo MIDlet as MicroEmulator starts it headless, through its own commandAction with
 * its own commands and screens, and reads what its screens show.
 */
public class WeltavoTest {
	private Weltavo midlet;
	
	/**
	 * Starts a new Weltavo MIDlet and waits for its main form.
	 */
	@Before
	public void start() {
		// The MIDlet is read back from MIDletBridge and cast to Weltavo, so its class must be the
		// same one the test sees.
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Weltavo.Weltavo"});
		midlet = (Weltavo) MIDletBridge.getCurrentMIDlet();
		waitFor(midlet.get_mainForm());
	}
	
	@Test
	public void startShowsFirstRecord() {
		assertShown("E 100", "", "Kurkumin", "barvivo");
	}
	
	@Test
	public void searchWithOneRecordShowsIt() {
		search("120");
		waitFor(midlet.get_mainForm());
		assertShown("E 120", "Může pocházet z živočišných zdrojů.", "Košenila, kyselina karmínová, karmíny", "barvivo");
	}
	
	@Test
	public void searchWithSeveralRecordsShowsLetterChosen() {
		search("160");
		// The letter list for 160 holds six letters, and choice 3 added to the index of the first
		// 160 record lands on the fourth one, letter d.
		chooseLetter("abcdef", 3);
		assertShown("E 160 d", "", "Lykopen", "barvivo");
		// The list is reused: the second search must not keep the first one's letters.
		search("150");
		chooseLetter("abcd", 2);
		assertShown("E 150 c", "", "Amoniakový karamel", "barvivo");
	}
	
	@Test
	public void nextAndPreviousGoOnFromRecordFound() {
		search("122");
		waitFor(midlet.get_mainForm());
		// Previous and next move by record rather than by number. From 122 they go back to 120,
		// then forward through 122 to the first 150 record.
		midlet.commandAction(midlet.get_mainPrevCmd(), midlet.get_mainForm());
		assertShown("E 120", "Může pocházet z živočišných zdrojů.", "Košenila, kyselina karmínová, karmíny", "barvivo");
		midlet.commandAction(midlet.get_mainNextCmd(), midlet.get_mainForm());
		midlet.commandAction(midlet.get_mainNextCmd(), midlet.get_mainForm());
		assertShown("E 150 a", "", "Obyčejný karamel", "barvivo");
	}
	
	@Test
	public void nextAndPreviousStayWithinDatabase() {
		search("100");
		// At the first record previous stays put, and at the last record next stays put, because
		// EdBase clamps the index to the table's bounds.
		midlet.commandAction(midlet.get_mainPrevCmd(), midlet.get_mainForm());
		assertShown("E 100", "", "Kurkumin", "barvivo");
		midlet.commandAction(midlet.get_mainNextCmd(), midlet.get_mainForm());
		assertShown("E 101", "", "Riboflaviny", "barvivo");
		search("1105");
		midlet.commandAction(midlet.get_mainNextCmd(), midlet.get_mainForm());
		assertShown("E 1105", "Může pocházet z živočišných zdrojů.", "Lysozym", "konzervant");
		midlet.commandAction(midlet.get_mainPrevCmd(), midlet.get_mainForm());
		assertShown("E 920", "Může pocházet z živočišných zdrojů.", "L-cystein", "látka zlepšující mouku");
	}
	
	@Test
	public void unknownCodeAndEmptyEntryShowAlerts() {
		// 999 parses as a number but has no record, so the not-found alert shows. Empty text fails
		// to parse and shows the wrong-input alert instead.
		search("999");
		Alert notFound = (Alert) waitFor(midlet.get_noInDbInputAlert());
		assertEquals("E nenalezeno!", notFound.getTitle());
		search("");
		Alert wrongInput = (Alert) waitFor(midlet.get_wrongInputAlert());
		assertEquals("Chyba zadání!", wrongInput.getTitle());
		// The range in the message comes from the first record's number and MAX_E_CODE, here 100
		// and 1105.
		assertTrue(wrongInput.getString(), wrongInput.getString().indexOf("od 100 do 1105.") >= 0);
	}
	
	@Test
	public void backReturnsToMainFormFromEveryScreen() {
		midlet.commandAction(midlet.get_mainInputCmd(), midlet.get_mainForm());
		waitFor(midlet.get_inputTxtBox());
		midlet.commandAction(midlet.get_inputCancelCmd(), midlet.get_inputTxtBox());
		waitFor(midlet.get_mainForm());
		midlet.commandAction(midlet.get_mainHelpCmd(), midlet.get_mainForm());
		assertEquals("Nápověda", waitFor(midlet.get_helpForm()).getTitle());
		midlet.commandAction(midlet.get_helpBackDmd(), midlet.get_helpForm());
		waitFor(midlet.get_mainForm());
		midlet.commandAction(midlet.get_mainAboutCmd(), midlet.get_mainForm());
		assertEquals("O aplikaci", waitFor(midlet.get_aboutForm()).getTitle());
		midlet.commandAction(midlet.get_aboutBackCmd(), midlet.get_aboutForm());
		waitFor(midlet.get_mainForm());
	}
	
	@Test
	public void exitEndsMidlet() {
		midlet.commandAction(midlet.get_mainExitCmd(), midlet.get_mainForm());
		// exitMIDlet ends with notifyDestroyed, after which the bridge no longer reports this
		// instance as current.
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
	
	/**
	 * Enters code in the text box that Hledej opens and confirms it with Ok.
	 */
	private void search(String code) {
		midlet.commandAction(midlet.get_mainInputCmd(), midlet.get_mainForm());
		waitFor(midlet.get_inputTxtBox());
		midlet.get_inputTxtBox().setString(code);
		midlet.commandAction(midlet.get_inputOkCmd(), midlet.get_inputTxtBox());
	}
	
	/**
	 * Checks that the letter list shows letters, then chooses the one at index.
	 */
	private void chooseLetter(String letters, int index) {
		List list = (List) waitFor(midlet.get_inputLetterList());
		String shown = "";
		for (int i = 0; i < list.size(); i++) {
			shown += list.getString(i);
		}
		assertEquals(letters, shown);
		// The list is exclusive, so selecting one index is what getSelectedIndex later returns
		// inside commandAction.
		list.setSelectedIndex(index, true);
		midlet.commandAction(midlet.get_inputLetterListCmd(), list);
		waitFor(midlet.get_mainForm());
	}
	
	/**
	 * Checks the title and every item of the main form; origin "" stands for a hidden origin item.
	 */
	private void assertShown(String code, String origin, String description, String usage) {
		assertEquals(code, midlet.get_mainForm().getTitle());
		assertEquals(code, midlet.get_eCodeStrItem().getText());
		// Where the record has no animal mark, refreshItems clears both label and text, so an
		// empty origin expects an empty label.
		assertEquals(origin.length() == 0 ? "" : "Původ:", midlet.get_eSourceStrItem().getLabel());
		assertEquals(origin, midlet.get_eSourceStrItem().getText());
		assertEquals(description, midlet.get_eDescriptionStrItem().getText());
		assertEquals(usage, midlet.get_eUssageStrItem().getText());
	}
	
	/**
	 * Display.setCurrent takes effect a moment later: waits up to five seconds for screen.
	 */
	private Displayable waitFor(Displayable screen) {
		long end = System.currentTimeMillis() + 5000;
		// Polls rather than sleeps. If the time runs out, the assertSame below reports which
		// screen is current instead.
		while (midlet.getDisplay().getCurrent() != screen && System.currentTimeMillis() < end) {
			Thread.yield();
		}
		assertSame(screen, midlet.getDisplay().getCurrent());
		return screen;
	}
}

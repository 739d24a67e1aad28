package Weltavo;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * @(#)Weltavo.java
 * GUI
 */
public class Weltavo extends MIDlet implements CommandListener {
	private Form mainForm;
	private Command mainExitCmd;
	private Form helpForm;
	private Command helpBackDmd;
	private Command mainHelpCmd;
	private Command mainInputCmd;
	private Form aboutForm;
	private Command aboutBackCmd;
	private Command mainAboutCmd;
	private Command mainNextCmd;
	private Command mainPrevCmd;
	private TextBox inputTxtBox;
	private Command inputOkCmd;
	private StringItem eSourceStrItem;
	private StringItem eDescriptionStrItem;
	private StringItem eUssageStrItem;
	private StringItem aboutAppStrItem;
	private StringItem aboutAuthStrItem;
	private StringItem aboutDBStrItem;
	private Alert wrongInputAlert;
	private Command inputCancelCmd;
	private List inputLetterList;
	private Alert noInDbInputAlert;
	private Command okCommand1;
	private Command inputLetterListCmd;
	private StringItem helpCommonStrItem;
	private StringItem helpSearchStrItem;
	private StringItem helpNextStrItem;
	private StringItem helpPrevStrItem;
	private StringItem helpExitStrItem;
	private StringItem aboutLicenceStrItem;
	private StringItem eCodeStrItem;
	private StringItem aboutDistStrItem;
	private EAditivum currentE;
	/**
	 * Index of the first record for the last searched code. A search sets it, and choosing a
	 * letter adds the list selection to it.
	 */
	private int currentIndex;
	private String eLetters = new String();
	private static final String ABOUT_APPLICATION = "Verze: 1.0\nAktualizace databáze: 1.5.2006";
	private static final String ABOUT_AOUTOR = "Jan Novák\njan.novak@mail.example";
	private static final String ABOUT_DATABASE = "Seznam přídatných látek povolených pro použití v potravinách podle vyhlášky Ministerstva zdravotnictví č.304/2004 Sb.";
	private static final String ABOUT_LICENCE = "Aplikaci lze volně šířit a užívat, aplikace nesmí být bez souhlasu autora upravována a prodávána.";
	private static final String ABOUT_DISTRIBUCE = "http://www.distribuce.example/ecka/mobil";

	/**
	 * Dispatches first on the screen that sent the command, then on the command itself, so a
	 * command is acted on only while its own screen is the one reporting it.
	 */
	public void commandAction(Command command, Displayable displayable) {
		if (displayable == helpForm) {
			if (command == helpBackDmd) {
				getDisplay().setCurrent(get_mainForm());
			}
		} else if (displayable == mainForm) {
			if (command == mainInputCmd) {
				getDisplay().setCurrent(get_inputTxtBox());
			} else if (command == mainExitCmd) {
				exitMIDlet();
			} else if (command == mainHelpCmd) {
				getDisplay().setCurrent(get_helpForm());
			} else if (command == mainNextCmd) {
				// next and previous change currentE in place, so the string items must be
				// refreshed afterwards to show the new record.
				get_currentE().next();
				refreshItems();
			} else if (command == mainPrevCmd) {
				get_currentE().previous();
				refreshItems();
			} else if (command == mainAboutCmd) {
				getDisplay().setCurrent(get_aboutForm());
			}
		} else if (displayable == aboutForm) {
			if (command == aboutBackCmd) {
				getDisplay().setCurrent(get_mainForm());
			}
		} else if (displayable == inputTxtBox) {
			if (command == inputOkCmd) {
				// Vstup hlavniho okna do Listu.
				try {
					// The text box accepts at most four numeric characters, so any value that
					// parses fits in a short without loss. Empty or non-numeric text throws
					// NumberFormatException and leads to the wrong-input alert.
					short eCode = Integer.valueOf(inputTxtBox.getString()).shortValue();
					// currentIndex is taken as the position of the first record stored under this
					// code. The letter list later adds its selection offset to it.
					currentIndex = EdBase.searchEAditivum(eCode);
					// The letter string holds one character per record stored under this code. An
					// empty result is treated as the code not being in the database.
					eLetters = EdBase.getLetters(currentIndex);
					if (eLetters == "") {
						// An alert shown without a next screen returns to the screen that was
						// current before, so the user stays in the text box to try again.
						getDisplay().setCurrent(get_noInDbInputAlert());
					} else if (eLetters.length() == 1) {
						currentE = EdBase.getEAditivum(currentIndex);
						refreshItems();
						getDisplay().setCurrent(get_mainForm());
					} else {
						// Vycisteni LIstu.
						while (get_inputLetterList().size() > 0)
							get_inputLetterList().delete(0);
						// The list is reused across searches, so it is emptied first. Letters are
						// appended in eLetters order, so list index i matches record currentIndex
						// + i.
						for (int i = 0; i < eLetters.length(); i++) {
							get_inputLetterList().append("" + eLetters.charAt(i), null);
						}
						getDisplay().setCurrent(get_inputLetterList());
					}
				} catch (NumberFormatException e) {
					getDisplay().setCurrent(get_wrongInputAlert());
				}
			} else if (command == inputCancelCmd) {
				getDisplay().setCurrent(get_mainForm());
			}
		} else if (displayable == inputLetterList) {
			if (command == inputLetterListCmd) {
				// Relies on records sharing a code being stored next to each other in the order of
				// their letters. For example, letters "ab" at currentIndex 40 make choice 1 load
				// record 41.
				currentE = EdBase.getEAditivum(currentIndex+inputLetterList.getSelectedIndex());
				refreshItems();
				getDisplay().setCurrent(get_mainForm());
			}
		}
	}
	/** 
	 * Initialize method for Weltavo.
	 */
	private void initialize() {
		// Creates the default record before refreshItems, which reads the currentE field directly
		// and needs it to be non-null.
		get_currentE();
		// refresh items text.
		refreshItems();
		// Screens are built and shown from the constructor, so startApp has nothing to do and a
		// resume keeps whichever screen was current.
		getDisplay().setCurrent(get_mainForm());
	}
	/**
	 * Returns a display instance.
	 * @return the display instance.
	 */
	public Display getDisplay() {
		return Display.getDisplay(this);
	}
	/**
	 * Exits MIDlet.
	 */
	public void exitMIDlet() {
		// notifyDestroyed does not call destroyApp, so destroyApp is called here before the MIDlet
		// reports itself destroyed.
		getDisplay().setCurrent(null);
		destroyApp(true);
		notifyDestroyed();
	}
	/**
	 * Returns an initialized instance of mainForm component.
	 * @return the initialized component instance
	 */
	public Form get_mainForm() {
		if (mainForm == null) {
			// The item order here is the order shown on screen: code, origin, description, usage.
			mainForm = new Form("Weltavo", new Item[]{get_eCodeStrItem(), get_eSourceStrItem(), get_eDescriptionStrItem(), get_eUssageStrItem() } );
			mainForm.addCommand(get_mainExitCmd());
			mainForm.addCommand(get_mainHelpCmd());
			mainForm.addCommand(get_mainInputCmd());
			mainForm.addCommand(get_mainNextCmd());
			mainForm.addCommand(get_mainPrevCmd());
			mainForm.addCommand(get_mainAboutCmd());
			mainForm.setCommandListener(this);
		}
		return mainForm;
	}
	/**
	 * Returns an initialized instance of mainExitCmd component.
	 * @return the initialized component instance
	 */
	public Command get_mainExitCmd() {
		if (mainExitCmd == null) {
			mainExitCmd = new Command("Konec", Command.EXIT, 10);
		}
		return mainExitCmd;
	}
	/**
	 * Returns an initialized instance of helpForm component.
	 * @return the initialized component instance
	 */
	public Form get_helpForm() {
		if (helpForm == null) {
			helpForm = new Form("Nápověda", new Item[]{get_helpCommonStrItem(), get_helpSearchStrItem(), get_helpNextStrItem(), get_helpPrevStrItem(), get_helpExitStrItem() } );
			helpForm.addCommand(get_helpBackDmd());
			helpForm.setCommandListener(this);
		}
		return helpForm;
	}
	/**
	 * Returns an initialized instance of helpBackDmd component.
	 * @return the initialized component instance
	 */
	public Command get_helpBackDmd() {
		if (helpBackDmd == null) {
			helpBackDmd = new Command("Zpět", Command.BACK, 1);
		}
		return helpBackDmd;
	}
	/**
	 * Returns an initialized instance of mainHelpCmd component.
	 * @return the initialized component instance
	 */
	public Command get_mainHelpCmd() {
		if (mainHelpCmd == null) {
			mainHelpCmd = new Command("Nápověda", Command.HELP, 5);
		}
		return mainHelpCmd;
	}
	/**
	 * Returns an initialized instance of mainInputCmd component.
	 * @return the initialized component instance
	 */
	public Command get_mainInputCmd() {
		if (mainInputCmd == null) {
			// Lower priority numbers are placed first in the menu: search 1, next 2, previous 3,
			// about 4, help 5, exit 10.
			mainInputCmd = new Command("Hledej", Command.SCREEN, 1);
		}
		return mainInputCmd;
	}
	/**
	 * Returns an initialized instance of aboutForm component.
	 * @return the initialized component instance
	 */
	public Form get_aboutForm() {
		if (aboutForm == null) {
			aboutForm = new Form("O aplikaci", new Item[]{get_aboutAppStrItem(), get_aboutAuthStrItem(), get_aboutDistStrItem(), get_aboutDBStrItem(), get_aboutLicenceStrItem() } );
			aboutForm.addCommand(get_aboutBackCmd());
			aboutForm.setCommandListener(this);
		}
		return aboutForm;
	}
	/**
	 * Returns an initialized instance of aboutBackCmd component.
	 * @return the initialized component instance
	 */
	public Command get_aboutBackCmd() {
		if (aboutBackCmd == null) {
			aboutBackCmd = new Command("Zpět", Command.BACK, 1);
		}
		return aboutBackCmd;
	}
	/**
	 * Returns an initialized instance of mainAboutCmd component.
	 * @return the initialized component instance
	 */
	public Command get_mainAboutCmd() {
		if (mainAboutCmd == null) {
			mainAboutCmd = new Command("O aplikaci", Command.SCREEN, 4);
		}
		return mainAboutCmd;
	}
	/**
	 * Returns an initialized instance of mainNextCmd component.
	 * @return the initialized component instance
	 */
	public Command get_mainNextCmd() {
		if (mainNextCmd == null) {
			mainNextCmd = new Command("Následující", Command.SCREEN, 2);
		}
		return mainNextCmd;
	}
	/**
	 * Returns an initialized instance of mainPrevCmd component.
	 * @return the initialized component instance
	 */
	public Command get_mainPrevCmd() {
		if (mainPrevCmd == null) {
			mainPrevCmd = new Command("Předchozí", Command.SCREEN, 3);
		}
		return mainPrevCmd;
	}
	/**
	 * Returns an initialized instance of inputTxtBox component.
	 * @return the initialized component instance
	 */
	public TextBox get_inputTxtBox() {
		if (inputTxtBox == null) {
			// Four characters at most, NUMERIC only. This bound keeps the parsed value within
			// short range.
			inputTxtBox = new TextBox("Zadejde kód E:", null, 4, TextField.NUMERIC);
			inputTxtBox.addCommand(get_inputOkCmd());
			inputTxtBox.addCommand(get_inputCancelCmd());
			inputTxtBox.setCommandListener(this);
		}
		return inputTxtBox;
	}
	/**
	 * Returns an initialized instance of inputOkCmd component.
	 * @return the initialized component instance
	 */
	public Command get_inputOkCmd() {
		if (inputOkCmd == null) {
			inputOkCmd = new Command("Ok", Command.OK, 1);
		}
		return inputOkCmd;
	}
	/**
	 * Returns an initialized instance of eSourceStrItem component.
	 * @return the initialized component instance
	 */
	public StringItem get_eSourceStrItem() {
		if (eSourceStrItem == null) {
			eSourceStrItem = new StringItem("Původ:", "<Enter Text>");
		}
		return eSourceStrItem;
	}
	/**
	 * Returns an initialized instance of eDescriptionStrItem component.
	 * @return the initialized component instance
	 */
	public StringItem get_eDescriptionStrItem() {
		if (eDescriptionStrItem == null) {
			eDescriptionStrItem = new StringItem("Popis:", "<Enter Text>");
		}
		return eDescriptionStrItem;
	}
	/**
	 * Returns an initialized instance of eUssageStrItem component.
	 * @return the initialized component instance
	 */
	public StringItem get_eUssageStrItem() {
		if (eUssageStrItem == null) {
			eUssageStrItem = new StringItem("Užití:", "<Enter Text>");
		}
		return eUssageStrItem;
	}
	/**
	 * Returns an initialized instance of aboutAppStrItem component.
	 * @return the initialized component instance
	 */
	public StringItem get_aboutAppStrItem() {
		if (aboutAppStrItem == null) {
			aboutAppStrItem = new StringItem("E-Weltavo", ABOUT_APPLICATION);
		}
		return aboutAppStrItem;
	}
	/**
	 * Returns an initialized instance of aboutAuthStrItem component.
	 * @return the initialized component instance
	 */
	public StringItem get_aboutAuthStrItem() {
		if (aboutAuthStrItem == null) {
			aboutAuthStrItem = new StringItem("Autor:", ABOUT_AOUTOR);
		}
		return aboutAuthStrItem;
	}
	/**
	 * Returns an initialized instance of aboutDBStrItem component.
	 * @return the initialized component instance
	 */
	public StringItem get_aboutDBStrItem() {
		if (aboutDBStrItem == null) {
			aboutDBStrItem = new StringItem("Databáze:", ABOUT_DATABASE);
		}
		return aboutDBStrItem;
	}
	/**
	 * Returns an initialized instance of wrongInputAlert component.
	 * @return the initialized component instance
	 */
	public Alert get_wrongInputAlert() {
		if (wrongInputAlert == null) {
			// The message is built once, on first use, from the first record's number and
			// EdBase.MAX_E_CODE.
			wrongInputAlert = new Alert("Chyba zadání!", "Zadejte kladné celé číslo v rozmezí od " + EdBase.getENumber(0) + " do " + EdBase.MAX_E_CODE + ".", null, AlertType.INFO);
			// The timeout is in milliseconds, so the alert closes itself after three seconds.
			wrongInputAlert.setTimeout(3000);
		}
		return wrongInputAlert;
	}
	/**
	 * Returns an initialized instance of inputCancelCmd component.
	 * @return the initialized component instance
	 */
	public Command get_inputCancelCmd() {
		if (inputCancelCmd == null) {
			inputCancelCmd = new Command("Zpět", Command.BACK, 1);
		}
		return inputCancelCmd;
	}
	/**
	 * Returns an initialized instance of inputLetterList component.
	 * @return the initialized component instance
	 */
	public List get_inputLetterList() {
		if (inputLetterList == null) {
			// Created empty. commandAction refills it on each search whose code has several
			// letters.
			inputLetterList = new List("Zadejte písmeno", Choice.EXCLUSIVE, new String[0], new Image[0]);
			inputLetterList.addCommand(get_inputLetterListCmd());
			inputLetterList.setCommandListener(this);
			// The flags array must be at least as long as the list, which has no elements yet.
			inputLetterList.setSelectedFlags(new boolean[] {});
		}
		return inputLetterList;
	}
	/**
	 * Returns an initialized instance of noInDbInputAlert component.
	 * @return the initialized component instance
	 */
	public Alert get_noInDbInputAlert() {
		if (noInDbInputAlert == null) {
			noInDbInputAlert = new Alert("E nenalezeno!", "Zadaný E-kód nebyl v databázi nalezen.", null, AlertType.INFO);
			noInDbInputAlert.setTimeout(3000);
		}
		return noInDbInputAlert;
	}
	/**
	 * Returns an initialized instance of okCommand1 component.
	 * @return the initialized component instance
	 */
	public Command get_okCommand1() {
		if (okCommand1 == null) {
			okCommand1 = new Command("Ok", Command.OK, 1);
		}
		return okCommand1;
	}
	/**
	 * Returns an initialized instance of inputLetterListCmd component.
	 * @return the initialized component instance
	 */
	public Command get_inputLetterListCmd() {
		if (inputLetterListCmd == null) {
			inputLetterListCmd = new Command("Ok", Command.BACK, 1);
		}
		return inputLetterListCmd;
	}
	/**
	 * Returns an initialized instance of helpCommonStrItem component.
	 * @return the initialized component instance
	 */
	public StringItem get_helpCommonStrItem() {
		if (helpCommonStrItem == null) {
			helpCommonStrItem = new StringItem("", "Aplikace slouží k vyhledávání přídatných látek podle kódu E.");
		}
		return helpCommonStrItem;
	}
	/**
	 * Returns an initialized instance of helpSearchStrItem component.
	 * @return the initialized component instance
	 */
	public StringItem get_helpSearchStrItem() {
		if (helpSearchStrItem == null) {
			helpSearchStrItem = new StringItem("Hledej", "Zadejte kód E.\nAplikace vyhledá příslušnou látku v databázi.\nPokud je pod stejným kódem registrováno víc látek, budete vyzváni k zadání příslušného písmene.");
		}
		return helpSearchStrItem;
	}
	/**
	 * Returns an initialized instance of helpNextStrItem component.
	 * @return the initialized component instance
	 */
	public StringItem get_helpNextStrItem() {
		if (helpNextStrItem == null) {
			helpNextStrItem = new StringItem("Následující", "Zobrazí následující E-kód z databáze.");
		}
		return helpNextStrItem;
	}
	/**
	 * Returns an initialized instance of helpPrevStrItem component.
	 * @return the initialized component instance
	 */
	public StringItem get_helpPrevStrItem() {
		if (helpPrevStrItem == null) {
			helpPrevStrItem = new StringItem("Předchozí", "Zobrazí předchozí E-kód z databáze.");
		}
		return helpPrevStrItem;
	}
	/**
	 * Returns an initialized instance of helpExitStrItem component.
	 * @return the initialized component instance
	 */
	public StringItem get_helpExitStrItem() {
		if (helpExitStrItem == null) {
			helpExitStrItem = new StringItem("Konec", "Ukončí aplikaci.");
		}
		return helpExitStrItem;
	}
	/**
	 * Returns an initialized instance of aboutLicenceStrItem component.
	 * @return the initialized component instance
	 */
	public StringItem get_aboutLicenceStrItem() {
		if (aboutLicenceStrItem == null) {
			aboutLicenceStrItem = new StringItem("Licence:", ABOUT_LICENCE);
		}
		return aboutLicenceStrItem;
	}
	/**
	 * Returns an initialized instance of eCodeStrItem component.
	 * @return the initialized component instance
	 */
	public StringItem get_eCodeStrItem() {
		if (eCodeStrItem == null) {
			eCodeStrItem = new StringItem("Kód:", "<Enter Text>");
		}
		return eCodeStrItem;
	}
	/**
	 * Returns an initialized instance of aboutDistStrItem component.
	 * @return the initialized component instance
	 */
	public StringItem get_aboutDistStrItem() {
		if (aboutDistStrItem == null) {
			aboutDistStrItem = new StringItem("Distribuce:", ABOUT_DISTRIBUCE);
		}
		return aboutDistStrItem;
	}
	/**
	 * Returns the initialized instance of currentE component.
	 * @return the initialized component instance
	 */
	public EAditivum get_currentE() {
		if (currentE == null) {
			currentE = new EAditivum();
		}
		return currentE;
	}
	/**
	 * Called to initialize the MIDlet.
	 */
	public Weltavo() {
		initialize();
	}
	/**
	 * Called when MIDlet is started.
	 */
	public void startApp() {
	}
	/**
	 * Called when MIDlet has been paused.
	 */
	public void pauseApp() {
	}
	/**
	 * Called to signal the MIDlet to terminate.
	 * @param unconditional if true, then the MIDlet has to be unconditionally terminated
	 * and all resources has to be released.
	 */
	public void destroyApp(boolean unconditional) {
	}
	private void refreshItems() {
		// A space letter means no suffix. Number 100 with letter 'a' shows "E 100 a", and with a
		// space just "E 100". The title below gets the same text.
		get_eCodeStrItem().setText("E " + get_currentE().getNumber() + (get_currentE().getLetter()==' '?"":" " + get_currentE().getLetter()));
		get_mainForm().setTitle("E " + get_currentE().getNumber() + (get_currentE().getLetter()==' '?"":" " + get_currentE().getLetter()));
		// Any non-space source character marks possible animal origin. With a space, both label
		// and text are cleared so the item shows nothing.
		if (currentE.getSource() != ' ') {
			get_eSourceStrItem().setLabel("Původ:");
			get_eSourceStrItem().setText("Může pocházet z živočišných zdrojů.");
		} else {
			get_eSourceStrItem().setLabel("");
			get_eSourceStrItem().setText("");
		}
		get_eDescriptionStrItem().setText(get_currentE().getDescription());
		get_eUssageStrItem().setText(get_currentE().getUssage());
	}
}

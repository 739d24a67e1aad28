package Weltavo;

/**
 * @(#)EdBase.java Databáze E-aditiv: výběr ze seznamu přídatných látek povolených vyhláškou
 * č. 304/2004 Sb., uložený přímo ve třídě.
 */
public class EdBase {
	/** Značka možného živočišného původu. */
	private static final char ANIMAL = 'Ž';
	
	/**
	 * Records ordered by number; records that share a number stand next to each other in the order
	 * of their letters.
	 */
	private static final EAditivum[] E = {
		new EAditivum((short) 100, ' ', ' ', "Kurkumin", "barvivo"),
		new EAditivum((short) 101, ' ', ' ', "Riboflaviny", "barvivo"),
		new EAditivum((short) 102, ' ', ' ', "Tartrazin", "barvivo"),
		new EAditivum((short) 110, ' ', ' ', "Žluť SY", "barvivo"),
		new EAditivum((short) 120, ' ', ANIMAL, "Košenila, kyselina karmínová, karmíny", "barvivo"),
		new EAditivum((short) 122, ' ', ' ', "Azorubin", "barvivo"),
		new EAditivum((short) 150, 'a', ' ', "Obyčejný karamel", "barvivo"),
		new EAditivum((short) 150, 'b', ' ', "Kaustický sulfitový karamel", "barvivo"),
		new EAditivum((short) 150, 'c', ' ', "Amoniakový karamel", "barvivo"),
		new EAditivum((short) 150, 'd', ' ', "Amoniak-sulfitový karamel", "barvivo"),
		new EAditivum((short) 153, ' ', ' ', "Rostlinné uhlí", "barvivo"),
		new EAditivum((short) 160, 'a', ' ', "Karoteny", "barvivo"),
		new EAditivum((short) 160, 'b', ' ', "Annato, bixin, norbixin", "barvivo"),
		new EAditivum((short) 160, 'c', ' ', "Paprikový extrakt, kapsanthin, kapsorubin", "barvivo"),
		new EAditivum((short) 160, 'd', ' ', "Lykopen", "barvivo"),
		new EAditivum((short) 160, 'e', ' ', "Beta-apo-8'-karotenal (C 30)", "barvivo"),
		new EAditivum((short) 160, 'f', ' ', "Ethylester kyseliny beta-apo-8'-karotenové (C 30)", "barvivo"),
		new EAditivum((short) 161, 'b', ' ', "Lutein", "barvivo"),
		new EAditivum((short) 162, ' ', ' ', "Betaninová červeň, betanin", "barvivo"),
		new EAditivum((short) 200, ' ', ' ', "Kyselina sorbová", "konzervant"),
		new EAditivum((short) 211, ' ', ' ', "Benzoan sodný", "konzervant"),
		new EAditivum((short) 220, ' ', ' ', "Oxid siřičitý", "konzervant, antioxidant"),
		new EAditivum((short) 250, ' ', ' ', "Dusitan sodný", "konzervant"),
		new EAditivum((short) 300, ' ', ' ', "Kyselina askorbová", "antioxidant"),
		new EAditivum((short) 322, ' ', ' ', "Lecitiny", "emulgátor, antioxidant"),
		new EAditivum((short) 330, ' ', ' ', "Kyselina citronová", "regulátor kyselosti, antioxidant"),
		new EAditivum((short) 441, ' ', ANIMAL, "Želatina", "želírující látka, zahušťovadlo"),
		new EAditivum((short) 542, ' ', ANIMAL, "Fosforečnan vápenatý z kostí", "protispékavá látka, emulgátor"),
		new EAditivum((short) 901, ' ', ANIMAL, "Včelí vosk bílý a žlutý", "lešticí látka"),
		new EAditivum((short) 904, ' ', ANIMAL, "Šelak", "lešticí látka"),
		new EAditivum((short) 920, ' ', ANIMAL, "L-cystein", "látka zlepšující mouku"),
		new EAditivum((short) 1105, ' ', ANIMAL, "Lysozym", "konzervant")
	};
	
	/** Nejvyšší číslo v databázi. */
	public static final short MAX_E_CODE = E[E.length - 1].getNumber();
	
	/** Index of the current record, which getNextEAditivum and getPrevEAditivum move. */
	private static int current = 0;
	
	/**
	 * @param index index of the record
	 * @return the record's number
	 */
	static short getENumber(int index) {
		return E[index].getNumber();
	}
	
	/**
	 * @param index index of the record
	 * @return the record's letter, ' ' for none
	 */
	static char getELetter(int index) {
		return E[index].getLetter();
	}
	
	/**
	 * @param index index of the record
	 * @return ' ', or another character where the additive may come from animal sources
	 */
	static char getESource(int index) {
		return E[index].getSource();
	}
	
	/**
	 * @param index index of the record
	 * @return the additive's name
	 */
	static String getEDescription(int index) {
		return E[index].getDescription();
	}
	
	/**
	 * @param index index of the record
	 * @return what the additive is used for
	 */
	static String getEUssage(int index) {
		return E[index].getUssage();
	}
	
	/**
	 * Makes the record at index the current one.
	 * @param index index of the record
	 * @return a new copy of the record
	 */
	static EAditivum getEAditivum(int index) {
		current = index;
		return new EAditivum(getENumber(index), getELetter(index), getESource(index), getEDescription(index), getEUssage(index));
	}
	
	/**
	 * @return a copy of the record after the current one, or of the last record at the end
	 */
	static EAditivum getNextEAditivum() {
		return getEAditivum(Math.min(current + 1, E.length - 1));
	}
	
	/**
	 * @return a copy of the record before the current one, or of the first record at the start
	 */
	static EAditivum getPrevEAditivum() {
		return getEAditivum(Math.max(current - 1, 0));
	}
	
	/**
	 * @param code the number looked for
	 * @return the index of the first record with that number, -1 where there is none
	 */
	static int searchEAditivum(short code) {
		for (int i = 0; i < E.length; i++) {
			if (E[i].getNumber() == code) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * @param index index of a record, or -1
	 * @return the letters of the records that share the number of the record at index, in their
	 * order; the literal "" where there is no record
	 */
	static String getLetters(int index) {
		if (index < 0) {
			return "";
		}
		StringBuffer letters = new StringBuffer();
		for (int i = 0; i < E.length; i++) {
			if (E[i].getNumber() == E[index].getNumber()) {
				letters.append(E[i].getLetter());
			}
		}
		return letters.toString();
	}
}

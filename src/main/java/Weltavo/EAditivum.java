/*
 * Holds one E-additive database record: its number, letter, source flag, description and usage
 * text. The default constructor fills it from EdBase entry 0. next and previous overwrite every
 * field in place with the record EdBase returns, so a caller holding this object sees the new
 * record without getting a new reference.
 */
package Weltavo;

/**
 * @(#)EAditivum.java Třída definující jedno záznam databáze E-Aditiv.
 */
public class EAditivum {
	private short number;
	private char letter;
	private char source;
	private String description;
	private String ussage;
	
	/**
	 * Starts at EdBase entry 0, read one field at a time through index-based getters.
	 */
	public EAditivum() {
		this.number = EdBase.getENumber(0);
		this.letter = EdBase.getELetter(0);
		this.source = EdBase.getESource(0);
		this.description = EdBase.getEDescription(0);
		this.ussage = EdBase.getEUssage(0);
	}
	
	/**
	 * Konstruktor vytvorí položku databáze E-aditiv podle vstupních hodnot.
	 * @param number
	 * @param letter
	 * @param source
	 * @param description
	 * @param ussage
	 */
	public EAditivum(short number, char letter, char source, String description, String ussage) {
		this.number = number;
		this.letter = letter;
		this.source = source;
		this.description = description;
		this.ussage = ussage;
	}
	
	/* Gettery na jednotlivé vlastnosti */
	short getNumber() {
		return this.number;
	}
	
	char getLetter() {
		return this.letter;
	}
	
	char getSource() {
		return this.source;
	}
	
	String getDescription() {
		return this.description;
	}
	
	String getUssage() {
		return this.ussage;
	}
	
	/* Settery na jednotlivé vlastnosti */
	void setNumber(short number) {
		this.number = number;
	}
	
	void setLetter(char letter) {
		this.letter = letter;
	}
	
	void setSource(char source) {
		this.source = source;
	}
	
	void setDescription(String description) {
		this.description = description;
	}
	
	void setUssage(String ussage) {
		this.ussage = ussage;
	}
	
	void next() {
		// getNextEAditivum takes no index, so the navigation position is kept outside this object.
		// Copying the fields, rather than replacing this reference, keeps existing references
		// current.
		EAditivum temp = EdBase.getNextEAditivum();
		this.number = temp.number;
		this.letter = temp.letter;
		this.source = temp.source;
		this.description = temp.description;
		this.ussage = temp.ussage;
	}
	
	void previous() {
		// Mirrors next, copying the same five fields from the record EdBase returns as the
		// previous one.
		EAditivum temp = EdBase.getPrevEAditivum();
		this.number = temp.number;
		this.letter = temp.letter;
		this.source = temp.source;
		this.description = temp.description;
		this.ussage = temp.ussage;
	}
}

/*
 * Two parallel arrays of country codes and matching language codes, paired by index.
 */
package unnamed;

public interface LocaleCodes {
	String[] COUNTRY_CODES = new String[] { "US", "BR", "ES" };
	String[] LANGUAGE_CODES = new String[] { "EN", "pt-BR", "ES" };
}

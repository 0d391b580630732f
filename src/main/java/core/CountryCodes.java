package core;

/** Country codes as Settings.getCountry() returns them (two lower-case letters). */
public class CountryCodes {
    public static final String ESTONIA = "ee";
}

package crypto;

/**
 * Stand-in for the app's string decoder: the code keeps these strings hidden and nothing here
 * decodes them, so decrypt returns the text as given.
 */
public final class StringDecryptor {
    public static String decrypt(String text) {
        return text;
    }
}

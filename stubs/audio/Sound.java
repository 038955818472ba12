// Stand-in for the game engine's sound: checks that the file is on the class path and counts the
// times it is played; nothing is heard.
package audio;

public class Sound {
    public int plays;

    public Sound(String path) {
        if (Sound.class.getClassLoader().getResource(path) == null) {
            throw new IllegalArgumentException("No sound at " + path);
        }
    }

    public void play() {
        plays++;
    }
}

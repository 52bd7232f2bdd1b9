package game;

public enum Alignment {
    LEFT, CENTER, RIGHT
}

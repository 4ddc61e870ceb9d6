package inatbox.inatboxapk.inatboxtvapkindirinfo.Activity;

/**
 * The second main screen: the first one's layout and ads, its button opening the first screen.
 */
public class InatBox_Activity_Second extends InatBox_Activity_First {

    @Override
    public Class<?> otherScreen() {
        return InatBox_Activity_First.class;
    }
}

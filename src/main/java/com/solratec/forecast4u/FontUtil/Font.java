/*
 * Static helpers that build Typeface objects from font files in the app's assets. Each public
 * method passes one of the static path fields to Typeface.createFromAsset and returns the result,
 * and the TextView subclasses call these methods from their constructors. Nothing is cached, so
 * every call reads and parses the font file again.
 */
package com.solratec.forecast4u.FontUtil;

import android.content.Context;
import android.graphics.Typeface;

public class Font {

    /**
     * Paths are relative to the assets root and must match exactly, including case and spaces; for
     * example "Fonts/Prime Light.otf" needs a file named Prime Light.otf inside assets/Fonts. The
     * fields are static and not final, so reassigning one changes what every later call of its
     * method loads.
     */
    static String gothamRound_Book="Fonts/GothamRnd-Book.otf";
    static String organo="Fonts/Organo.ttf";
    static String raleway_regular="Fonts/Raleway-Regular.ttf";
    static String strasua="Fonts/strasua.ttf";
    static String raleway_medium="Fonts/Raleway-Medium.ttf";
    static String primeLight="Fonts/Prime Light.otf";
    static String primeRegular="Fonts/Prime Regular.otf";
    static String camelone_regular="Fonts/Camelone.otf";
    static String code_bold="Fonts/CODE Bold.otf";
    static String bree_serif_regular="Fonts/BreeSerif-Regular.otf";
    static String lobster_two_regular="Fonts/LobsterTwo_Regular.ttf";
    static String caviar_dream_bold="Fonts/Caviar_Dreams_Bold.ttf";
    static String caviar_dream_regular="Fonts/CaviarDreams.ttf";
    static String time_burner_regular="Fonts/timeburnernormal.ttf";
    static String time_burner_bold="Fonts/timeburnerbold.ttf";
    static String frontenac_regular="Fonts/frontenac.otf";
    static String frontenac_bold="Fonts/frontenac-bold.otf";
    static String fabersanspro_normal="Fonts/fabersanspro55reduced.ttf";
    static String proAlternative="Fonts/arista-pro.proalternate.ttf";
    static String passageway="Fonts/passageway.otf";


    /**
     * Typeface.createFromAsset throws a RuntimeException when the file is missing or cannot be
     * parsed. That exception reaches the caller, which for the TextView subclasses is their
     * constructor.
     */
    public static Typeface passageway_font(Context context){
        return Typeface.createFromAsset(
                context.getResources().getAssets(), passageway);
    }


    public static Typeface frontenac_regular_font(Context context){
        return Typeface.createFromAsset(
                context.getResources().getAssets(), frontenac_regular);
    }

    public static Typeface frontenac_bold_font(Context context){
        return Typeface.createFromAsset(
                context.getResources().getAssets(), frontenac_bold);
    }

    public static Typeface fabersanspro_font(Context context){
        return Typeface.createFromAsset(
                context.getResources().getAssets(), fabersanspro_normal);
    }

    public static Typeface time_burner_regular_font(Context context){
        return Typeface.createFromAsset(
                context.getResources().getAssets(), time_burner_regular);
    }

    public static Typeface caviar_dream_regular_font(Context context){
        return Typeface.createFromAsset(
                context.getResources().getAssets(), caviar_dream_regular);
    }



    public static Typeface time_burner_bold_font(Context context){
        return Typeface.createFromAsset(
                context.getResources().getAssets(), time_burner_bold);
    }



    public static Typeface proAlternative_font(Context context){
        return Typeface.createFromAsset(
                context.getResources().getAssets(), proAlternative);
    }



    public static Typeface camelon_regular(Context context){
        return Typeface.createFromAsset(
                context.getResources().getAssets(), camelone_regular);
    }

    /**
     * Several methods share their field's name, as this one does; inside the body the name
     * resolves to the static String field, because Java keeps method and field names in separate
     * namespaces.
     */
    public static Typeface code_bold(Context context){
        return Typeface.createFromAsset(
                context.getResources().getAssets(), code_bold);
    }

    public static Typeface bree_serif_regular(Context context){
        return Typeface.createFromAsset(
                context.getResources().getAssets(), bree_serif_regular);
    }

    public static Typeface lobster_two_regular(Context context){
        return Typeface.createFromAsset(
                context.getResources().getAssets(), lobster_two_regular);
    }

    public static Typeface caviar_dream_bold(Context context){
        return Typeface.createFromAsset(
                context.getResources().getAssets(), caviar_dream_bold);
    }

    public static Typeface raleway_medium_font(Context context){
        return Typeface.createFromAsset(
                context.getResources().getAssets(), raleway_medium);
    }

    /**
     * Every method here has the same shape: one createFromAsset call with no error handling. A
     * font added to assets needs both a matching path field and a method here.
     */
    public static Typeface gothamRound_Book_font(Context context){
        return Typeface.createFromAsset(
                context.getResources().getAssets(), gothamRound_Book);
    }

    public static Typeface organo_font(Context context){
        return Typeface.createFromAsset(
                context.getResources().getAssets(), organo);
    }

    public static Typeface raleway_regular_font(Context context){
        return Typeface.createFromAsset(
                context.getResources().getAssets(), raleway_regular);
    }

    public static Typeface strausa_font(Context context){
        return Typeface.createFromAsset(
                context.getResources().getAssets(), strasua);
    }

    /**
     * This method and the next reach the AssetManager through context.getAssets() rather than
     * through getResources().getAssets() as the others do.
     */
    public static Typeface prime_light_font(Context context){
        return Typeface.createFromAsset(
                context.getAssets(), primeLight);
    }

    public static Typeface prime_regular_font(Context context){
        return Typeface.createFromAsset(
                context.getAssets(), primeRegular);
    }
}

package game;

/**
 * Labelled point of a route (x, y, ring, depth) plus the shared text slots and menu
 * indexes that the screens read.
 */
public class Point {
    public static String caption;
    public static String heading;
    public static String notice;
    public byte kind;
    public static String[] options;
    public static String greeting;
    public static String prompt;
    public static String hint;
    public static String label;
    public static String[] choices;
    public static String title;
    public static String[] entries;
    public static String status;
    public static String footer;
    public static String banner;
    public static String[] items;
    public static String detail;
    public static String summary;
    public static String remark;
    public static String[] lines;
    public static String tagline;
    public static String subtitle;
    public static String tip;
    public static String[] names;
    public static String[] values;
    public static String[] choiceLabels;
    public static String confirmText;
    public static String waitText;
    public static String[] menuLabels;
    public static String helpText;
    public static String titleText;
    public static String loadingText;
    public static String backText;
    public static String[] iconLabels;
    public static String failText;
    public static String infoText;
    public static String finishText;
    public static String welcomeText;
    public static String[] commandLabels;
    public static String statusText;
    public static String[][] helpPages;
    public static String headerText;
    public static String hintText;
    public static String errorText;
    public static String joinText;
    public static String updateText;
    public static String guideText;
    public static String resultText;
    public static String introText;
    public static String jumpText;
    public static String aboutText;
    public static String noticeText;
    public static String[] categoryLabels;
    public static String[] nameLabels;
    public static String[] tabLabels;
    public static String gameOverText;
    public static String closeText;
    public static String exitText;
    public static String textD;
    public static String textAp;
    public static String textIg;
    public static String[] textsDr;
    public static String textIa;
    public int valueB;
    public static String textHt;
    public static String textEa;
    public static String textAt;
    public static String textAn;
    public static String textAe;
    public static String textDl;
    public static String textBi;
    public static String textIv;
    public static String textBh;
    public static String textHq;
    public static String[] textsFm;
    public static String textGg;
    public static String textFf;
    public static String textAf;
    public static String textEv;
    public static String textFh;
    public static String textAj;
    public static String textU;
    public static String textAo;
    public static String textDi;
    public static String textHo;
    public static String textAu;
    public static String textGv;
    public static String textIy;
    public static String textBv;
    public static String[] textsGx;
    public static String[] textsCn;
    public static String textGe;
    public static String textDb;
    public static String textV;
    public static String textHr;
    public static String textDf;
    public static String textHf;
    public static String[] textsGl;
    public static String[] textsDy;
    public static String textI;
    public static String textCa;
    public static String[] textsCa;
    public static String textHi;
    public static String[] textsDv;
    public static String textCf;
    public static String[] textsCe;
    public static String textFw;
    public static int selectedIndex;
    public static int storedIndex;
    public int x;
    public int y;
    public byte ring;
    public short depth;

    public Point() {
    }

    /**
     * The ring is stored as a byte; depth starts at 0.
     */
    public Point(int x, int y, int ring) {
        this.x = x;
        this.y = y;
        this.ring = (byte) ring;
    }

    public static void reset() {
        selectedIndex = 0;
        storedIndex = 0;
    }

    public static void cinitclone() {
        reset();
    }
}

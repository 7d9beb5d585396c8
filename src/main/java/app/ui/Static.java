package app.ui;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;

import game.main.CellProvider;
import app.main.ConfigLookup;
import app.main.ResourceLookup;

import app.main2.ConfigValues;

import java.util.Vector;

import lib.GraphicsUtil;
import lib.Stack;
import lib.StringTable;
import lib.Strings;

import main.MainAccessors;
import main.TimeSource;

import unnamed.EntryAccessors;
import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.StateAccessors;

/**
 * Stack subclass built on the one shared static vector, so every instance sees the same
 * registrations as regClass and every other instance.
 */
public final class Static extends Stack
{
    /**
     * getVector() is null while FieldAccessors.currentIndex() is negative, so an instance made at
     * that time is handed null instead of the shared vector.
     */
    public Static()
    {
        super(Static.getVector());
    }

    /**
     * Boxes i and appends it to whatever getVector returns at call time. That target is null while
     * currentIndex() is negative.
     */
    public static void regClass(int i)
    {
        EntryAccessors.addEntry(Static.getVector(), new Integer(i));
    }

    /**
     * Gives out the shared vector only while currentIndex() is zero or more. Otherwise the result
     * is null, and callers have to allow for that.
     */
    public static Vector getVector()
    {
        Vector vector = null;
        if(FieldAccessors.currentIndex() >= 0)
            vector = Static.staticvector;
        return vector;
    }

    /**
     * Maps each index 0 to 63 to exactly one static init step. The caller's sequence of indices
     * fixes the order the steps run in. Several classes own more than one step (CellTable has 19,
     * 24, 26, 31, 34 and 48), so each number picks one particular step, not a class.
     */
    @Override
    public final void cinitclones(int i)
    {
        // The numbers are the contract with the caller. Swapping or renumbering cases changes
        // which step a given index triggers, with no error.
        switch(i) {
        case 0:
            MainAccessors.initStep0();
            break;
        
        case 1:
            GraphicsUtil.initStep1();
            break;
        
        case 2:
            Timing.initStep2();
            break;
        
        case 3:
            TimeSource.initStep3();
            break;
        
        case 4:
            TimeSource.initStep4();
            break;
        
        case 5:
            Board.initStep5();
            break;
        
        case 6:
            Timing.initStep6();
            break;
        
        case 7:
            EntryAccessors.initStep7();
            break;
        
        case 8:
            ResourceLookup.initStep8();
            break;
        
        case 9:
            lib.GuardedAccessors.initStep9();
            break;
        
        case 10:
            lib.GuardedAccessors.initStep10();
            break;
        
        case 11:
            ChainHelper.initStep11();
            break;
        
        case 12:
            MainAccessors.initStep12();
            break;
        
        case 13:
            lib.GuardedAccessors.initStep13();
            break;
        
        case 14:
            LocalAccessors.initStep14();
            break;
        
        case 15:
            StringTable.initStep15();
            break;
        
        case 16:
            Strings.initStep16();
            break;
        
        case 17:
            ConfigValues.initStep17();
            break;
        
        case 18:
            EntryAccessors.initStep18();
            break;
        
        case 19:
            CellTable.initStep19();
            break;
        
        case 20:
            lib.GuardedAccessors2.initStep20();
            break;
        
        case 21:
            KeyAccessors.initStep21();
            break;
        
        case 22:
            ConfigLookup.initStep22();
            break;
        
        case 23:
            ResourceLookup.initStep23();
            break;
        
        case 24:
            CellTable.initStep24();
            break;
        
        case 25:
            MainAccessors.initStep25();
            break;
        
        case 26:
            CellTable.initStep26();
            break;
        
        case 27:
            GraphicsUtil.initStep27();
            break;
        
        case 28:
            GraphicsUtil.initStep28();
            break;
        
        case 29:
            Timing.initStep29();
            break;
        
        case 30:
            FieldAccessors.initStep30();
            break;
        
        case 31:
            CellTable.initStep31();
            break;
        
        case 32:
            Timing.initStep32();
            break;
        
        case 33:
            GameStateHelper.initStep33();
            break;
        
        case 34:
            CellTable.initStep34();
            break;
        
        case 35:
            ConfigLookup.initStep35();
            break;
        
        case 36:
            lib.GuardedAccessors.initStep36();
            break;
        
        case 37:
            FieldAccessors.initStep37();
            break;
        
        case 38:
            ConfigValues.initStep38();
            break;
        
        case 39:
            StringTable.initStep39();
            break;
        
        case 40:
            FieldAccessors.initStep40();
            break;
        
        case 41:
            LocalAccessors.initStep41();
            break;
        
        case 42:
            Strings.initStep42();
            break;
        
        case 43:
            GameStateHelper.initStep43();
            break;
        
        case 44:
            KeyAccessors.initStep44();
            break;
        
        case 45:
            Board.initStep45();
            break;
        
        case 46:
            AlertHelper.initStep46();
            break;
        
        case 47:
            KeyAccessors.initStep47();
            break;
        
        case 48:
            CellTable.initStep48();
            break;
        
        case 49:
            ChainHelper.initStep49();
            break;
        
        case 50:
            CellProvider.initStep50();
            break;
        
        case 51:
            GraphicsUtil.initStep51();
            break;
        
        case 52:
            MainAccessors.initStep52();
            break;
        
        case 53:
            Strings.initStep53();
            break;
        
        case 54:
            ConfigLookup.initStep54();
            break;
        
        case 55:
            FieldAccessors.initStep55();
            break;
        
        case 56:
            LocalAccessors.initStep56();
            break;
        
        case 57:
            ConfigValues.initStep57();
            break;
        
        case 58:
            KeyAccessors.initStep58();
            break;
        
        case 59:
            GameStateHelper.initStep59();
            break;
        
        case 60:
            ChainHelper.initStep60();
            break;
        
        case 61:
            FieldAccessors.initStep61();
            break;
        
        case 62:
            StateAccessors.initStep62();
            break;
        
        case 63:
            lib.GuardedAccessors2.initStep63();
            break;
        
        // Indices outside 0 to 63, negatives included, do nothing and throw nothing.
        default:
            return;
        }
    }

    /**
     * Numbered independently of cinitclones: clears(i) does not undo init step i. For example,
     * index 0 here clears BoardLayout, while init index 0 runs MainAccessors.
     */
    @Override
    public final void clears(int i)
    {
        // As with cinitclones, each index runs exactly one clear step. Renumbering a case silently
        // changes what a caller's index clears.
        switch(i) {
        case 0:
            BoardLayout.clearStep0();
            break;
        
        case 1:
            ConfigLookup.clearStep1();
            break;
        
        case 2:
            ComparisonUtil.clearStep2();
            break;
        
        case 3:
            BoardLayout.clearStep3();
            break;
        
        case 4:
            StringTable.clearStep4();
            break;
        
        case 5:
            GraphicsUtil.clearStep5();
            break;
        
        case 6:
            StringTable.clearStep6();
            break;
        
        case 7:
            StateAccessors.clearStep7();
            break;
        
        case 8:
            GameStateHelper.clearStep8();
            break;
        
        case 9:
            Strings.clearStep9();
            break;
        
        case 10:
            KeyAccessors.clearStep10();
            break;
        
        case 11:
            LocalAccessors.clearStep11();
            break;
        
        case 12:
            StringTable.clearStep12();
            break;
        
        case 13:
            Timing.clearStep13();
            break;
        
        case 14:
            StateAccessors.clearStep14();
            break;
        
        case 15:
            TimeSource.clearStep15();
            break;
        
        case 16:
            CellProvider.clearStep16();
            break;
        
        case 17:
            ConfigLookup.clearStep17();
            break;
        
        case 18:
            CellProvider.clearStep18();
            break;
        
        case 19:
            ComparisonUtil.clearStep19();
            break;
        
        case 20:
            ChainHelper.clearStep20();
            break;
        
        case 21:
            FieldAccessors.clearStep21();
            break;
        
        case 22:
            CellTable.clearStep22();
            break;
        
        case 23:
            KeyAccessors.clearStep23();
            break;
        
        case 24:
            lib.GuardedAccessors2.clearStep24();
            break;
        
        case 25:
            ComparisonUtil.clearStep25();
            break;
        
        case 26:
            Board.clearStep26();
            break;
        
        case 27:
            StateAccessors.clearStep27();
            break;
        
        case 28:
            KeyAccessors.clearStep28();
            break;
        
        case 29:
            MainAccessors.clearStep29();
            break;
        
        case 30:
            lib.GuardedAccessors.clearStep30();
            break;
        
        case 31:
            lib.GuardedAccessors2.clearStep31();
            break;
        
        case 32:
            GameStateHelper.clearStep32();
            break;
        
        case 33:
            AlertHelper.clearStep33();
            break;
        
        case 34:
            BoardLayout.clearStep34();
            break;
        
        case 35:
            ResourceLookup.clearStep35();
            break;
        
        case 36:
            CellTable.clearStep36();
            break;
        
        case 37:
            StateAccessors.clearStep37();
            break;
        
        case 38:
            BoardLayout.clearStep38();
            break;
        
        case 39:
            lib.GuardedAccessors.clearStep39();
            break;
        
        case 40:
            TimeSource.clearStep40();
            break;
        
        case 41:
            LocalAccessors.clearStep41();
            break;
        
        case 42:
            StringTable.clearStep42();
            break;
        
        case 43:
            Strings.clearStep43();
            break;
        
        case 44:
            GraphicsUtil.clearStep44();
            break;
        
        case 45:
            CellProvider.clearStep45();
            break;
        
        case 46:
            StateAccessors.clearStep46();
            break;
        
        case 47:
            Strings.clearStep47();
            break;
        
        case 48:
            EntryAccessors.clearStep48();
            break;
        
        case 49:
            TimeSource.clearStep49();
            break;
        
        case 50:
            GraphicsUtil.clearStep50();
            break;
        
        case 51:
            ResourceLookup.clearStep51();
            break;
        
        case 52:
            ResourceLookup.clearStep52();
            break;
        
        case 53:
            FieldAccessors.clearStep53();
            break;
        
        case 54:
            Board.clearStep54();
            break;
        
        case 55:
            CellTable.clearStep55();
            break;
        
        case 56:
            ComparisonUtil.clearStep56();
            break;
        
        case 57:
            ChainHelper.clearStep57();
            break;
        
        case 58:
            Strings.clearStep58();
            break;
        
        case 59:
            AlertHelper.clearStep59();
            break;
        
        case 60:
            ChainHelper.clearStep60();
            break;
        
        case 61:
            StateAccessors.clearStep61();
            break;
        
        case 62:
            KeyAccessors.clearStep62();
            break;
        
        case 63:
            MainAccessors.clearStep63();
            break;
        
        // Out-of-range indices are ignored, matching cinitclones.
        default:
            return;
        }
    }

    /**
     * Created once when the class loads and never reassigned in this class. Everything that
     * getVector exposes refers to this one instance.
     */
    private static Vector staticvector = new Vector();

}

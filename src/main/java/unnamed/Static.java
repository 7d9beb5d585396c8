/*
 * Keeps one static vector that Static instances and regClass share, and gates access to it with a
 * level check. Two switches dispatch an index from 0 to 63 to a static routine on another class:
 * cinitclones calls init routines and clears calls clear routines. Each case calls exactly one
 * routine whose numeric suffix equals the case number, so any new routine needs its own unused
 * index in the right switch.
 */
package unnamed;

import java.util.Vector;

import lib.Stack;

/**
 * Every instance passes the result of sharedVector to the superclass. All instances built while
 * checkLevel() is 0 or below therefore share one vector, and instances built while it is above 0
 * receive null instead.
 */
public final class Static extends Stack {
	/**
	 * Created once in the static initializer and never reassigned in this class. Outside code
	 * reaches it only through sharedVector.
	 */
	static private Vector staticvector;
	/**
	 * Runs at class load, before any constructor or regClass call. sharedVector therefore never
	 * returns an unset field while the level permits access.
	 */
	static
	{ staticvector = new Vector();
	}
	/**
	 * Whether the vector or null is passed depends on checkLevel() at the moment of construction,
	 * not later.
	 */
	public Static()
	{ super(sharedVector());
	}
	/**
	 * Boxes the id and passes it, together with whatever sharedVector returns, to the
	 * GuardedAccessors of this package. No check for a repeated id is made here, so registering 7
	 * twice sends two separate calls.
	 */
	static public void regClass(int i)
	{ GuardedAccessors.register(sharedVector(), new Integer(i));
	}
	/**
	 * Returns the static vector only while app.main.GuardedAccessors.checkLevel() is 0 or
	 * negative. A level of 1, for example, yields null, and callers here pass that null on
	 * unchanged.
	 */
	static public Vector sharedVector()
	{ return app.main.GuardedAccessors.checkLevel() > 0 ? null : staticvector;
	}
	/**
	 * Each index runs one init routine only, for example 6 runs CyroRia.Timing.init6. A class can
	 * own several indexes: app.ui.ComparisonUtil has 0, 3, 9, 14, 32 and 44, so initialising it
	 * fully takes all six calls.
	 */
	@Override
	public final void cinitclones(int i)
	{ switch (i)
	  { case  0:
		 app.ui.ComparisonUtil.init0();
		 break;

	  case  1:
		 lib.GuardedAccessors.init1();
		 break;

	  case  2:
		 CyroRia.ChainHelper.init2();
		 break;

	  case  3:
		 app.ui.ComparisonUtil.init3();
		 break;

	  case  4:
		 CyroRia.ChainHelper.init4();
		 break;

	  case  5:
		 lib.GuardedAccessors.init5();
		 break;

	  // Timing also provides the currentCells that ActionScanner walks.
	  case  6:
		 CyroRia.Timing.init6();
		 break;

	  case  7:
		 main.TimeSource.init7();
		 break;

	  case  8:
		 main.GuardedAccessors.init8();
		 break;

	  case  9:
		 app.ui.ComparisonUtil.init9();
		 break;

	  case 10:
		 lib.GuardedAccessors.init10();
		 break;

	  case 11:
		 app.main2.ConfigValues.init11();
		 break;

	  case 12:
		 lib.StringTable.init12();
		 break;

	  case 13:
		 app.main.ConfigLookup.init13();
		 break;

	  case 14:
		 app.ui.ComparisonUtil.init14();
		 break;

	  case 15:
		 app.ui.GuardedAccessors2.init15();
		 break;

	  case 16:
		 app.main2.ConfigValues.init16();
		 break;

	  case 17:
		 lib.GraphicsUtil.init17();
		 break;

	  case 18:
		 game.CellTable.init18();
		 break;

	  case 19:
		 lib.GuardedAccessors.init19();
		 break;

	  case 20:
		 main.GuardedAccessors.init20();
		 break;

	  case 21:
		 lib.StringTable.init21();
		 break;

	  case 22:
		 game.BoardLayout.init22();
		 break;

	  case 23:
		 CyroRia.Timing.init23();
		 break;

	  case 24:
		 CyroRia.Board.init24();
		 break;

	  case 25:
		 lib.GuardedAccessors2.init25();
		 break;

	  case 26:
		 game.CellTable.init26();
		 break;

	  case 27:
		 lib.GuardedAccessors.init27();
		 break;

	  case 28:
		 app.main.ConfigLookup.init28();
		 break;

	  case 29:
		 app.main2.ConfigValues.init29();
		 break;

	  // FieldAccessors supplies the guard value that PulseTask.getCount tests before returning its
	  // count.
	  case 30:
		 unnamed.FieldAccessors.init30();
		 break;

	  case 31:
		 CyroRia.Timing.init31();
		 break;

	  case 32:
		 app.ui.ComparisonUtil.init32();
		 break;

	  case 33:
		 lib.GraphicsUtil.init33();
		 break;

	  case 34:
		 CyroRia.AlertHelper.init34();
		 break;

	  case 35:
		 lib.Strings.init35();
		 break;

	  case 36:
		 CyroRia.ChainHelper.init36();
		 break;

	  case 37:
		 CyroRia.AlertHelper.init37();
		 break;

	  case 38:
		 main.GuardedAccessors.init38();
		 break;

	  case 39:
		 CyroRia.Board.init39();
		 break;

	  case 40:
		 app.main.GuardedAccessors.init40();
		 break;

	  case 41:
		 lib.GuardedAccessors2.init41();
		 break;

	  case 42:
		 lib.GraphicsUtil.init42();
		 break;

	  case 43:
		 CyroRia.ChainHelper.init43();
		 break;

	  case 44:
		 app.ui.ComparisonUtil.init44();
		 break;

	  case 45:
		 CyroRia.Board.init45();
		 break;

	  case 46:
		 game.CellTable.init46();
		 break;

	  case 47:
		 game.CellTable.init47();
		 break;

	  case 48:
		 game.BoardLayout.init48();
		 break;

	  case 49:
		 CyroRia.AlertHelper.init49();
		 break;

	  case 50:
		 unnamed.FieldAccessors.init50();
		 break;

	  case 51:
		 game.BoardLayout.init51();
		 break;

	  // MediaBox is the class whose isSpecialListing decides what ActionScanner posts.
	  case 52:
		 unnamed.MediaBox.init52();
		 break;

	  case 53:
		 app.main.ResourceLookup.init53();
		 break;

	  case 54:
		 app.main.GuardedAccessors.init54();
		 break;

	  case 55:
		 game.BoardLayout.init55();
		 break;

	  case 56:
		 lib.Strings.init56();
		 break;

	  case 57:
		 unnamed.MediaBox.init57();
		 break;

	  case 58:
		 lib.GuardedAccessors.init58();
		 break;

	  case 59:
		 CyroRia.ChainHelper.init59();
		 break;

	  case 60:
		 lib.StringTable.init60();
		 break;

	  case 61:
		 CyroRia.AlertHelper.init61();
		 break;

	  case 62:
		 app.main2.ConfigValues.init62();
		 break;

	  case 63:
		 lib.GuardedAccessors2.init63();
		 // Highest index in this switch. There is no default branch, so a negative index or one of
		 // 64 or more runs nothing and raises no error.
		 break;

	}
	}
	/**
	 * Has the same shape as cinitclones but uses its own numbering, so one index reaches different
	 * classes in the two methods. For example, clears(0) calls game.CellTable.clear0, while
	 * cinitclones(0) calls app.ui.ComparisonUtil.init0.
	 */
	@Override
	public final void clears(int i)
	{ switch (i)
	  { case  0:
		 game.CellTable.clear0();
		 break;

	  case  1:
		 lib.GraphicsUtil.clear1();
		 break;

	  case  2:
		 app.main.ConfigLookup.clear2();
		 break;

	  case  3:
		 lib.GraphicsUtil.clear3();
		 break;

	  case  4:
		 lib.GuardedAccessors.clear4();
		 break;

	  case  5:
		 CyroRia.Board.clear5();
		 break;

	  case  6:
		 lib.GraphicsUtil.clear6();
		 break;

	  case  7:
		 app.main.ResourceLookup.clear7();
		 break;

	  case  8:
		 app.ui.GuardedAccessors.clear8();
		 break;

	  case  9:
		 main.GuardedAccessors.clear9();
		 break;

	  case 10:
		 main.TimeSource.clear10();
		 break;

	  case 11:
		 game.BoardLayout.clear11();
		 break;

	  case 12:
		 main.TimeSource.clear12();
		 break;

	  case 13:
		 lib.StringTable.clear13();
		 break;

	  case 14:
		 CyroRia.Timing.clear14();
		 break;

	  case 15:
		 lib.GuardedAccessors2.clear15();
		 break;

	  case 16:
		 app.main.GuardedAccessors.clear16();
		 break;

	  // This is the same-package GuardedAccessors through which regClass registers ids.
	  case 17:
		 unnamed.GuardedAccessors.clear17();
		 break;

	  case 18:
		 app.ui.ComparisonUtil.clear18();
		 break;

	  case 19:
		 lib.Strings.clear19();
		 break;

	  case 20:
		 CyroRia.ChainHelper.clear20();
		 break;

	  case 21:
		 app.ui.ComparisonUtil.clear21();
		 break;

	  case 22:
		 main.GuardedAccessors.clear22();
		 break;

	  case 23:
		 CyroRia.AlertHelper.clear23();
		 break;

	  case 24:
		 app.ui.GuardedAccessors.clear24();
		 break;

	  case 25:
		 game.BoardLayout.clear25();
		 break;

	  case 26:
		 app.main2.ConfigValues.clear26();
		 break;

	  case 27:
		 unnamed.MediaBox.clear27();
		 break;

	  case 28:
		 app.main.ConfigLookup.clear28();
		 break;

	  case 29:
		 game.BoardLayout.clear29();
		 break;

	  case 30:
		 app.main.ResourceLookup.clear30();
		 break;

	  case 31:
		 unnamed.MediaBox.clear31();
		 break;

	  case 32:
		 game.CellTable.clear32();
		 break;

	  case 33:
		 app.main.ResourceLookup.clear33();
		 break;

	  case 34:
		 game.BoardLayout.clear34();
		 break;

	  case 35:
		 lib.GuardedAccessors.clear35();
		 break;

	  case 36:
		 unnamed.GuardedAccessors.clear36();
		 break;

	  case 37:
		 main.TimeSource.clear37();
		 break;

	  case 38:
		 lib.Strings.clear38();
		 break;

	  case 39:
		 main.GuardedAccessors.clear39();
		 break;

	  case 40:
		 main.GuardedAccessors.clear40();
		 break;

	  case 41:
		 lib.GuardedAccessors2.clear41();
		 break;

	  case 42:
		 lib.GuardedAccessors.clear42();
		 break;

	  case 43:
		 CyroRia.Board.clear43();
		 break;

	  case 44:
		 main.GuardedAccessors.clear44();
		 break;

	  case 45:
		 lib.GuardedAccessors.clear45();
		 break;

	  case 46:
		 app.ui.ComparisonUtil.clear46();
		 break;

	  case 47:
		 CyroRia.Timing.clear47();
		 break;

	  case 48:
		 game.BoardLayout.clear48();
		 break;

	  case 49:
		 app.main.ConfigLookup.clear49();
		 break;

	  case 50:
		 lib.Strings.clear50();
		 break;

	  case 51:
		 CyroRia.ChainHelper.clear51();
		 break;

	  case 52:
		 main.TimeSource.clear52();
		 break;

	  case 53:
		 app.main.GuardedAccessors.clear53();
		 break;

	  case 54:
		 main.GuardedAccessors.clear54();
		 break;

	  case 55:
		 main.GuardedAccessors.clear55();
		 break;

	  // GameStateHelper appears only in this switch. No init case calls it.
	  case 56:
		 unnamed.GameStateHelper.clear56();
		 break;

	  case 57:
		 lib.GuardedAccessors2.clear57();
		 break;

	  case 58:
		 lib.GuardedAccessors2.clear58();
		 break;

	  case 59:
		 app.main2.ConfigValues.clear59();
		 break;

	  case 60:
		 main.TimeSource.clear60();
		 break;

	  case 61:
		 lib.GuardedAccessors.clear61();
		 break;

	  case 62:
		 app.ui.GuardedAccessors2.clear62();
		 break;

	  // As in cinitclones, there is no default branch, so an unmatched index leaves everything
	  // unchanged.
	  case 63:
		 lib.Strings.clear63();
		 break;

	}
	}
}

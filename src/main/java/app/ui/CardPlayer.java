/*
 * Runs a per-seat scripted sequence for an actor: interact reads the actor's cell type and phase,
 * hands types below 9 to the superclass, and for types 9 to 16 either executes the wanted command
 * or calls runAction to switch to it first, so repeated interact calls move the actor through the
 * steps. Static tables filled by initTables hold per-seat ids, indexed by seat or by
 * ConfigLookup.toIndex of the cell value. clearTables nulls them, so initTables must run before
 * any interact that indexes them. Each static accessor returns its table, or forwards its call,
 * only when a separate check passes, and otherwise returns null or 0 or does nothing.
 */
package app.ui;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import app.main.ConfigLookup;
import app.main2.ConfigValues;
import game.main.GameState;

import ui.main.ClientContext;

import lib.GameUtil;
import lib.GraphicsUtil;
import lib.QuestInfo;
import lib.StringTable;
import lib.Strings;

import main.MapInfo;
import main.TimeSource;

import unnamed.EntityInfo;
import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import app.main.ResourceLookup;

public class CardPlayer extends ProtocolBase
{
	/**
	 * Per-seat card slot ids (index 0 holds -1), returned by getOffsetsA and read in case 9 once
	 * the reward slot fills.
	 */
	private static int[] aOffsets;

	/**
	 * Per-index card slot ids used in case 14, indexed by toIndex of the actor's cell value rather
	 * than by seat.
	 */
	private static int[] bOffsets;

	/**
	 * Per-index card slot ids used in case 16, indexed the same way as bOffsets.
	 */
	private static int[] cOffsets;

	/**
	 * Encoded text returned by getEncodedText and passed, with three computed int arguments, to
	 * the decode helpers; it is never read as characters here.
	 */
	private static final short[] txtData = {1207, 1052, 1158, 1247, 1161, 1055, 1168, 1247, 1171, 6692, 1167, 1246,
			2457, 5916, 2482, 2545, 2466, 2352, 2482, 2489, 2545, 2490, 2296, 2545, 2495, 2258, 2495, 2486, 393, 7948,
			418, 481, 434, 288, 418, 425, 481, 426, 232, 481, 431, 194, 431, 422, 1370, 1390, 1391, 1396, 1339, 1365,
			1395, 1394, 7132, 1398, 1339, 1357, 7166, 1339, 1321, 1323};

	/**
	 * Command each seat must have current before the case 9 reward sequence runs; index 0 stays 0
	 * and is never used because seat 0 takes the text branch.
	 */
	private static int[] commandIds;

	private static int[] menuIds;

	/**
	 * Option sent with the seat's menu id: even seats get 1, odd seats 0.
	 */
	private static int[] menuOptions;

	/**
	 * Card slot polled in case 9 until it is non-null; the same ids reappear in the phase 1
	 * template table of case 12.
	 */
	private static int[] rewardIds;

	/**
	 * Seat number fixed at construction and read only through seatOf; 0 makes case 9 send a
	 * message instead of running the sequence.
	 */
	private int seat;

	static {
		// Runs once at class load, before any constructor or static accessor.
		MapInfo.init( 2 );
		Timing.prepare( );
	}

	public CardPlayer( int seat )
	{
		// Base initialization happens before seat is assigned, so anything it triggers sees seat
		// as 0.
		super.initialize( );
		this.seat = seat;
	}

	/**
	 * Every table has 7 entries: index 0 is a default and indexes 1 to 6 are seats. Seats pair up
	 * on command and menu ids, e.g. seat 3 gives command 72, menu 10, option 0, reward 99 and
	 * offsets 58, 59 and 60.
	 */
	public static void initTables( )
	{
		int[] commands = new int[7];
		commands[1] = 1;
		commands[2] = 1;
		commands[3] = 72;
		commands[4] = 72;
		commands[5] = 27;
		commands[6] = 27;
		commandIds = commands;

		int[] menus = new int[7];
		menus[1] = 9;
		menus[2] = 9;
		menus[3] = 10;
		menus[4] = 10;
		menus[5] = 11;
		menus[6] = 11;
		menuIds = menus;

		int[] options = new int[7];
		options[2] = 1;
		options[4] = 1;
		options[6] = 1;
		menuOptions = options;

		int[] rewards = new int[7];
		rewards[1] = 94;
		rewards[2] = 114;
		rewards[3] = 99;
		rewards[4] = 109;
		rewards[5] = 105;
		rewards[6] = 119;
		rewardIds = rewards;

		aOffsets = new int[]{-1, 40, 49, 58, 67, 76, 85};
		bOffsets = new int[]{-1, 41, 50, 59, 68, 77, 86};
		cOffsets = new int[]{-1, 42, 51, 60, 69, 78, 87};
	}

	/**
	 * After this call every table accessor returns null, and interact throws NullPointerException
	 * where it indexes one.
	 */
	public static void clearTables( )
	{
		commandIds = null;
		menuIds = null;
		menuOptions = null;
		rewardIds = null;
		aOffsets = null;
		bOffsets = null;
		cOffsets = null;
	}

	/**
	 * Returns the table only when checkResources is negative, else null; callers index the result
	 * without a null check.
	 */
	public static int[] getRewardIds( )
	{
		if ( ResourceLookup.checkResources( ) < 0 )
			return rewardIds;

		return null;
	}

	/**
	 * Forwards only when getMode is positive. The Object arguments are cast, so they must really
	 * be a GameService, an Item and an Item[], or a ClassCastException follows.
	 */
	public static void upgradeItem( Object service , Object item , Object materials , boolean flag )
	{
		if ( ConfigValues.getMode( ) > 0 )
			( ( GameService ) service ).upgrade( ( Item ) item , ( Item[] ) materials , flag );
	}

	/**
	 * Waits for send readiness only when getState is non-negative; otherwise it returns at once.
	 */
	public static void waitIfReady( )
		throws InterruptedException
	{
		if ( GameStateHelper.getState( ) >= 0 )
			TaskBase.waitForSendReady( );
	}

	/**
	 * Decodes through AlertHelper only when checkChain is negative, else null.
	 */
	public static String decodeString( Object data , int i1 , int i2 , int i3 )
	{
		if ( ChainHelper.checkChain( ) < 0 )
			return AlertHelper.decode( ( short[] ) data , i1 , i2 , i3 );

		return null;
	}

	/**
	 * Table returned only when checkOrder is positive.
	 */
	public static int[] getOffsetsA( )
	{
		if ( AlertHelper.checkOrder( ) > 0 )
			return aOffsets;

		return null;
	}

	/**
	 * Converts only when checkClient is zero or negative; otherwise it yields 0, which changes
	 * every key computed from it.
	 */
	public static int asInt( Object value )
	{
		if ( ClientUtil.checkClient( ) <= 0 )
			return ClientUtil.toInt( value );

		return 0;
	}

	/**
	 * Uses the same CellTable check as getMenuIds, inclusive of zero.
	 */
	public static String decodeTextAlt( Object data , int i1 , int i2 , int i3 )
	{
		if ( CellTable.checkAccess( ) >= 0 )
			return ClientUtil.decodeLabel( ( short[] ) data , i1 , i2 , i3 );

		return null;
	}

	public static int[] getMenuIds( )
	{
		if ( CellTable.checkAccess( ) >= 0 )
			return menuIds;

		return null;
	}

	/**
	 * Same check as decodeTextChecked but strict: when checkSize is exactly 0, decoding still
	 * happens while enhancing is skipped.
	 */
	public static void enhanceItem( Object service , Object item , Object materials , boolean flag )
	{
		if ( GraphicsUtil.checkSize( ) < 0 )
			( ( GameService ) service ).enhance( ( Item ) item , ( Item[] ) materials , flag );
	}

	/**
	 * Returns 0 when getFlag is not positive, which sends case 9 to its message branch whatever
	 * the seat.
	 */
	public static int seatOf( Object player )
	{
		if ( FieldAccessors.getFlag( ) > 0 )
			return ( ( CardPlayer ) player ).seat;

		return 0;
	}

	/**
	 * The handler must be a TaskBase; the call is skipped unless checkState is non-negative.
	 */
	public static void executeCommand( Object handler , int command , int count )
		throws InterruptedException
	{
		if ( ConfigLookup.checkState( ) >= 0 )
			( ( TaskBase ) handler ).execute( command , count );
	}

	/**
	 * Forwards to chooseTarget only when checkMode is negative; -1 is passed where no specific
	 * target is wanted.
	 */
	public static void scanCandidates( Object handler , int target )
	{
		if ( ActorUtil.checkMode( ) < 0 )
			( ( TaskBase ) handler ).chooseTarget( target );
	}

	/**
	 * The first int is the command to switch to; the branches pass -2 or the cursor as the next
	 * argument and -1 for the rest.
	 */
	public static void runAction( Object handler , int command , int i1 , int i2 , int i3 )
		throws InterruptedException
	{
		if ( BoardLayout.checkFlag( ) > 0 )
			( ( TaskBase ) handler ).performAction( command , i1 , i2 , i3 );
	}

	public static String decodeTextChecked( Object data , int i1 , int i2 , int i3 )
	{
		if ( GraphicsUtil.checkSize( ) <= 0 )
			return TimeSource.decodeText( ( short[] ) data , i1 , i2 , i3 );

		return null;
	}

	/**
	 * Same StringTable check as getEncodedText, but strict, so at 0 the text is available and the
	 * options are not.
	 */
	public static int[] getMenuOptions( )
	{
		if ( StringTable.checkTable( ) < 0 )
			return menuOptions;

		return null;
	}

	public static short[] getEncodedText( )
	{
		if ( StringTable.checkTable( ) <= 0 )
			return txtData;

		return null;
	}

	public static String decodeTextB( Object data , int i1 , int i2 , int i3 )
	{
		if ( EntityInfo.checkEntities( ) >= 0 )
			return ActorUtil.decodeMessage( ( short[] ) data , i1 , i2 , i3 );

		return null;
	}

	public static int[] getOffsetsC( )
	{
		if ( Strings.checkStrings( ) < 0 )
			return cOffsets;

		return null;
	}

	public static int[] getCommandIds( )
	{
		if ( FieldAccessors.getFlag( ) > 0 )
			return commandIds;

		return null;
	}

	public static int[] getOffsetsB( )
	{
		if ( GameState.checkLevel( ) < 0 )
			return bOffsets;

		return null;
	}

	/**
	 * Called once per step; each branch acts on the current command and breaks, so one call does
	 * at most one command switch or one command run.
	 */
	@Override
	public void interact( Actor actor , byte command , byte position )
		throws InterruptedException
	{
		// cellType is read again for the switch, so both reads must agree.
		if ( QuestInfo.cellType( actor ) < 9 ) {
			super.interact( actor , command , position );
			return;
		}

		switch ( QuestInfo.cellType( actor ) ) {
		case 9:
			// Index 0 of the cell value runs the seat sequence; any other index takes the command
			// 28 branch below.
			if ( ConfigLookup.toIndex( QuestInfo.cellValue( actor ) ) == 0 ) {
				// Seat 0 has no table entries, so it sends a decoded message and flushes instead.
				if ( seatOf( this ) == 0 ) {
					short[] data = getEncodedText( );
					int key = asInt( QuestInfo.cellData( ) );
					GameUtil.sendText( decodeTextChecked( data ,
							0x1abaa2 ^ asInt( ClientContext.contextInfo( ) ) ,
							0x1ac584 ^ asInt( CellTable.cellInfo( ) ) , 0x1ab2b5 ^ key ) );
					ChainHelper.flushChain( );
					GameUtil.flush( );
					break;
				}

				int target = getCommandIds( )[seatOf( this )];

				// The sequence runs only when the seat's command is current; otherwise runAction
				// switches to it (with -2) and a later call continues.
				if ( GameState.currentCommand( ) == target ) {
					Strings.sendPair( 5 , 1 , 0 );

					// Sends every row item whose category is 22 or 27.
					for ( int k = 0; k < GraphicsUtil.cellRow( actor ).length; k++ ) {
						Item item = GraphicsUtil.cellRow( actor )[k];

						if ( item != null && ( ConfigLookup.categoryOf( Board.kindOf( item ) ) == 22
								|| ConfigLookup.categoryOf( Board.kindOf( item ) ) == 27 ) )
							GameStateHelper.sendItem( ClientContext.getClock( ) , GameUtil.idOf( item ) );
					}

					ClientContext.sleep( 1000L );

					// Slot 1 of the actor's cell array; when it is filled, its category is sent
					// and flushed before the menu.
					Item weapon = GameState.cellAt( actor )[1];

					if ( weapon != null ) {
						ClientUtil.sendValue( ClientContext.getClock( ) ,
								ConfigLookup.categoryOf( Board.kindOf( weapon ) ) );
						StringTable.flushAll( );
					}

					// For example seat 4 sends menu 10 with option 1.
					Strings.sendPair( getMenuIds( )[seatOf( this )] , 1 , getMenuOptions( )[seatOf( this )] );

					// wait until the reward shows up in the bag
					do {
						// No upper bound: the loop ends only once cardAt returns non-null for the
						// seat's reward id, checked once per second.
						ClientContext.sleep( 1000L );
					} while ( TimeSource.cardAt( getRewardIds( )[seatOf( this )] ) == null );

					Item first = TimeSource.cardAt( getOffsetsA( )[seatOf( this )] );

					if ( first != null )
						GameStateHelper.sendItem( ClientContext.getClock( ) , GameUtil.idOf( first ) );

					Item reward = TimeSource.cardAt( getRewardIds( )[seatOf( this )] );

					if ( reward != null )
						GameStateHelper.sendItem( ClientContext.getClock( ) , GameUtil.idOf( reward ) );

					ClientContext.sleep( 1000L );

					// Then every row item of category below 10, or of category 16 or 17, or of
					// type 23 goes to addCell with its id passed twice.
					Strings.sendPair( 4 , 0 , 0 );

					for ( int k = 0; k < GraphicsUtil.cellRow( actor ).length; k++ ) {
						Item item = GraphicsUtil.cellRow( actor )[k];

						if ( item != null
								&& ( ConfigLookup.categoryOf( Board.kindOf( item ) ) < 10
								|| ConfigLookup.categoryOf( Board.kindOf( item ) ) == 16
								|| ConfigLookup.categoryOf( Board.kindOf( item ) ) == 17
								|| ActorUtil.typeOf( Board.kindOf( item ) ) == 23 ) )
							ActorUtil.addCell( ClientContext.getClock( ) ,
									GameUtil.idOf( item ) ,
									GameUtil.idOf( item ) );
					}

					ChainHelper.sendBoard( ClientContext.getClock( ) );
					AlertHelper.flushQueue( );
					break;
				}

				// Wrong command: switch to the seat's command so the next call can run the
				// sequence.
				runAction( this , target , -2 , -1 , -1 );
				break;
			}

			if ( GameState.currentCommand( ) == 28 ) {
				scanCandidates( this , -1 );
				executeCommand( this , -1 , 1 );
				break;
			}

			runAction( this , 28 , -1 , -1 , -1 );
			break;
		// Phases 0, 1 and 2 need commands 28, 4 and 46, then execute 5, 6 and 7; any other phase
		// does nothing.
		case 10:
			if ( QuestInfo.phaseOf( Board.cellSlot( actor ) ) == 0 ) {
				if ( GameState.currentCommand( ) == 28 ) {
					scanCandidates( this , -1 );
					executeCommand( this , 5 , 1 );
					break;
				}

				runAction( this , 28 , -1 , -1 , -1 );
				break;
			}

			if ( QuestInfo.phaseOf( Board.cellSlot( actor ) ) == 1 ) {
				if ( GameState.currentCommand( ) == 4 ) {
					scanCandidates( this , -1 );
					executeCommand( this , 6 , 1 );
					break;
				}

				runAction( this , 4 , -1 , -1 , -1 );
				break;
			}

			if ( QuestInfo.phaseOf( Board.cellSlot( actor ) ) == 2 ) {
				if ( GameState.currentCommand( ) == 46 ) {
					scanCandidates( this , -1 );
					executeCommand( this , 7 , 1 );
					break;
				}

				runAction( this , 46 , -1 , -1 , -1 );
			}
			break;
		case 11:
			if ( QuestInfo.phaseOf( Board.cellSlot( actor ) ) == 0 ) {
				if ( GameState.currentCommand( ) == 28 ) {
					scanCandidates( this , -1 );
					executeCommand( this , -1 , 1 );
					break;
				}

				runAction( this , 28 , -1 , -1 , -1 );
				break;
			}

			if ( QuestInfo.phaseOf( Board.cellSlot( actor ) ) == 1 ) {
				// Sends every non-null board entry as a target before the NPC check.
				for ( int k = 0; k < GraphicsUtil.sizeOf( BoardLayout.entries( ) ); k++ ) {
					Actor other = ( Actor ) BoardLayout.getCell( BoardLayout.entries( ) , k );

					if ( other != null )
						AlertHelper.sendTarget( ClientContext.getClock( ) , ConfigValues.actorIdOf( other ) );
				}

				int current = ActorUtil.cursorOf( this );
				GameScreen screen = MapInfo.screen( );
				Npc npc = QuestInfo.entityAt( 13 );

				// Works only when entity 13 exists and its state is not 15; the cursor is moved
				// first if the NPC is more than 22 away on either axis.
				if ( npc != null && ClientUtil.npcStateOf( npc ) != 15 ) {
					if ( AlertHelper.absolute( ResourceLookup.xOf( npc )
							- ResourceLookup.xOf( GameState.currentActor( ) ) ) > 22
							|| AlertHelper.absolute( GameState.yOf( npc )
							- GameState.yOf( GameState.currentActor( ) ) ) > 22 )
						ConfigLookup.moveCursor( ResourceLookup.xOf( npc ) , GameState.yOf( npc ) );

					EntityInfo.clearEntities( ClientContext.getClock( ) );
					Board.clearBoard( );

					int start;

					// A negative cursor starts from the last index and an out-of-range cursor from
					// 0; e.g. with 5 counts and cursor -1, start is 4.
					if ( current < 0 ) {
						start = Strings.countsOf( screen ).length - 1;
					} else {
						start = current;

						if ( current >= Strings.countsOf( screen ).length )
							start = 0;
					}

					// pick the fullest entry that is still below 20, skipping the current one
					int maxCount = 0;
					int maxIndex = -1;

					// Visits every index except start once, in wrap-around order. With counts
					// {5,25,12,19,0} and start 4 it picks 5, skips 25, then takes 12 and 19,
					// ending at index 3. Strict comparisons mean zeros are never chosen and ties
					// keep the first seen. With one entry the loop never runs and -1 is sent.
					for ( int k = ( start + 1 ) % Strings.countsOf( screen ).length; k != start;
							k = ( k + 1 ) % Strings.countsOf( screen ).length ) {
						if ( Strings.countsOf( screen )[k] < 20 && Strings.countsOf( screen )[k] > maxCount ) {
							maxCount = Strings.countsOf( screen )[k];
							maxIndex = k;
						}
					}

					// The inherited cursor may become -1 when nothing qualified, and that value is
					// also sent.
					cursor = maxIndex;
					GameUtil.sendCursor( ClientContext.getClock( ) , maxIndex , -1 );
					ConfigValues.sendAll( );
					ClientContext.sleep( 100L );
					break;
				}

				// Without a usable NPC the cursor is set to the seat count, which case 14 phase 1
				// later compares against.
				cursor = GameState.seatCount( );
			}
			break;
		case 12: {
			if ( QuestInfo.phaseOf( Board.cellSlot( actor ) ) == 0 ) {
				if ( GameState.currentCommand( ) == 3 ) {
					scanCandidates( this , -1 );
					executeCommand( this , -1 , 1 );
					break;
				}

				runAction( this , 3 , -1 , -1 , -1 );
				break;
			}

			int templateId;
			Item targetCard;
			int equipped;

			// Phase 1 uses worn slot 1 and a template chosen by cell index; phase 2 uses slot 9
			// and 174; phase 3 uses slot 8 and 124 or 125 by seat flag; any other phase leaves no
			// card and template -1.
			if ( QuestInfo.phaseOf( Board.cellSlot( actor ) ) == 1 ) {
				int index = ConfigLookup.toIndex( QuestInfo.cellValue( actor ) );
				// Index 0 gives 194 and 1 to 6 repeat rewardIds; an index outside 0 to 6 throws
				// ArrayIndexOutOfBoundsException.
				int id = ( new int[]{194, 94, 114, 99, 109, 105, 119} )[index];
				Item worn = GameState.cellAt( actor )[1];
				templateId = id;
				targetCard = worn;

				// A worn card counts as equipped; otherwise the card is looked up in the card
				// slots and marked unequipped.
				if ( worn == null ) {
					targetCard = TimeSource.cardAt( id );
					equipped = 0;
				} else {
					equipped = 1;
				}
			} else if ( QuestInfo.phaseOf( Board.cellSlot( actor ) ) == 2 ) {
				Item worn = GameState.cellAt( actor )[9];
				templateId = 174;
				targetCard = worn;

				if ( worn == null ) {
					targetCard = TimeSource.cardAt( 174 );
					equipped = 0;
				} else {
					equipped = 1;
				}
			} else if ( QuestInfo.phaseOf( Board.cellSlot( actor ) ) != 3 ) {
				equipped = 0;
				targetCard = null;
				templateId = -1;
			} else {
				int id;

				if ( ClientContext.seatFlag( actor ) == 1 )
					id = 124;
				else
					id = 125;

				Item worn = GameState.cellAt( actor )[8];
				templateId = id;
				targetCard = worn;

				if ( worn == null ) {
					targetCard = TimeSource.cardAt( id );
					equipped = 0;
				} else {
					equipped = 1;
				}
			}

			// No card yet: on command 4, choose the template as target; otherwise switch to
			// command 4.
			if ( targetCard == null ) {
				if ( GameState.currentCommand( ) == 4 ) {
					scanCandidates( this , templateId );
					executeCommand( this , -1 , 1 );
					break;
				}

				runAction( this , 4 , -1 , -1 , -1 );
				break;
			}

			int materialCost;
			int goldCost;

			// Costs come from one of three table pairs by card class, indexed by the card's level;
			// a card of none of those classes costs 0 and 0.
			if ( EquipUtil.isSpecial( targetCard ) ) {
				materialCost = ResourceLookup.getOffsets( )[GameUtil.indexOf( targetCard )] / 2;
				goldCost = ClientUtil.getCounts( )[GameUtil.indexOf( targetCard )];
			} else if ( ResourceLookup.isBlocked( targetCard ) ) {
				materialCost = ChainHelper.getWidths( )[GameUtil.indexOf( targetCard )] / 2;
				goldCost = Strings.getHeights( )[GameUtil.indexOf( targetCard )];
			} else if ( QuestInfo.isRare( targetCard ) ) {
				materialCost = ResourceLookup.getSizes( )[GameUtil.indexOf( targetCard )] / 2;
				goldCost = ConfigLookup.getDepths( )[GameUtil.indexOf( targetCard )];
			} else {
				goldCost = 0;
				materialCost = 0;
			}

			// The halved material cost is doubled again before comparing, so an odd table value
			// loses one: 7 gives 3 and is tested as 6 against the limit.
			if ( materialCost << 1 <= GameStateHelper.getLimit( ) && goldCost << 1 <= GameUtil.sizeTier( actor ) ) {
				// Command 22 must be current first; otherwise the switch happens now and the
				// upgrade on a later call.
				if ( GameState.currentCommand( ) != 22 ) {
					runAction( this , 22 , -2 , -1 , -1 );
					break;
				}

				if ( equipped != 0 ) {
					EquipUtil.sendMark( ClientContext.getClock( ) ,
							ConfigLookup.categoryOf( Board.kindOf( targetCard ) ) );
					StringTable.flushAll( );
				}

				// The level is saved so the loop stops after a rise, and runs at most two
				// attempts.
				int level = GameUtil.indexOf( targetCard );
				Strings.sendPair( 6 , 0 , 0 );
				StringTable.flushAll( );
				GameScreen.activeHandler = targetCard;

				for ( int attempt = 0; attempt < 2 && GameUtil.indexOf( targetCard ) == level; attempt++ ) {
					GameScreen.spritesB = new Item[18];
					int collected = 0;
					int count = 0;

					// Takes category 26 materials of type 3 or lower out of the row until their
					// values reach the cost; if each adds 2, a cost of 5 takes three materials.
					for ( int k = 0; k < GraphicsUtil.cellRow( actor ).length && collected < materialCost; k++ ) {
						Item material = GraphicsUtil.cellRow( actor )[k];

						if ( material != null
								&& ConfigLookup.categoryOf( Board.kindOf( material ) ) == 26
								&& ActorUtil.typeOf( Board.kindOf( material ) ) <= 3 ) {
							GraphicsUtil.cellRow( actor )[k] = null;
							Item[] slots = GameStateHelper.spriteSlots( );
							slots[count++] = material;
							collected += ResourceLookup.getOffsets( )[ActorUtil.typeOf( Board.kindOf( material ) )];
						}
					}

					// Repeats the upgrade every 3 seconds until slot 0 is empty.
					do {
						ClientContext.sleep( 3000L );
						upgradeItem( ClientContext.getClock( ) , targetCard , GameStateHelper.spriteSlots( ) ,
								false );
						StringTable.flushAll( );
					} while ( GameStateHelper.spriteSlots( )[0] != null );
				}

				GameScreen.activeHandler = null;
				GameStateHelper.sendItem( ClientContext.getClock( ) , GameUtil.idOf( targetCard ) );

				// Reports only when the level actually rose.
				if ( GameUtil.indexOf( targetCard ) > level )
					AlertHelper.reportOrder( );

				break;
			}

			// Costs not covered: switch to or run command 46, choosing target 1.
			if ( GameState.currentCommand( ) == 46 ) {
				scanCandidates( this , 1 );
				executeCommand( this , -1 , 1 );
				break;
			}

			runAction( this , 46 , -1 , -1 , -1 );
			break;
		}
		case 13: {
			Item weapon = GameState.cellAt( actor )[1];

			// A weapon in slot 1 whose level is below 2 takes the enhance path, with rare-class
			// costs and the same doubled checks.
			if ( weapon != null && GameUtil.indexOf( weapon ) < 2 ) {
				int materialCost = ResourceLookup.getSizes( )[GameUtil.indexOf( weapon )] / 2;
				int goldCost = ConfigLookup.getDepths( )[GameUtil.indexOf( weapon )];

				if ( materialCost << 1 <= GameStateHelper.getLimit( )
						&& goldCost << 1 <= GameUtil.sizeTier( actor ) ) {
					if ( GameState.currentCommand( ) != 22 ) {
						runAction( this , 22 , -2 , -1 , -1 );
						break;
					}

					EquipUtil.sendMark( ClientContext.getClock( ) ,
							ConfigLookup.categoryOf( Board.kindOf( weapon ) ) );
					StringTable.flushAll( );
					int level = GameUtil.indexOf( weapon );
					Strings.sendPair( 6 , 0 , 0 );
					StringTable.flushAll( );
					GameScreen.activeHandler = weapon;

					for ( int attempt = 0; attempt < 2 && GameUtil.indexOf( weapon ) == level; attempt++ ) {
						GameScreen.spritesB = new Item[18];
						int collected = 0;
						int count = 0;

						for ( int k = 0; k < GraphicsUtil.cellRow( actor ).length && collected < materialCost; k++ ) {
							Item material = GraphicsUtil.cellRow( actor )[k];

							if ( material != null
									&& ConfigLookup.categoryOf( Board.kindOf( material ) ) == 26
									&& ActorUtil.typeOf( Board.kindOf( material ) ) <= 3 ) {
								GraphicsUtil.cellRow( actor )[k] = null;
								GameStateHelper.spriteSlots( )[count] = material;
								collected += ResourceLookup.getOffsets( )[ActorUtil.typeOf( Board.kindOf( material ) )];
								count++;
							}
						}

						do {
							ClientContext.sleep( 3000L );
							enhanceItem( ClientContext.getClock( ) , weapon ,
									GameStateHelper.spriteSlots( ) , false );
							StringTable.flushAll( );
						} while ( GameStateHelper.spriteSlots( )[0] != null );
					}

					GameScreen.activeHandler = null;
					GameStateHelper.sendItem( ClientContext.getClock( ) , GameUtil.idOf( weapon ) );
					break;
				}

				if ( GameState.currentCommand( ) == 4 ) {
					scanCandidates( this , 1 );
					executeCommand( this , -1 , 1 );
					break;
				}

				runAction( this , 4 , -1 , -1 , -1 );
				break;
			}

			if ( QuestInfo.phaseOf( Board.cellSlot( actor ) ) == 0 ) {
				if ( GameState.currentCommand( ) == 4 ) {
					scanCandidates( this , -1 );
					executeCommand( this , -1 , 1 );
					break;
				}

				runAction( this , 4 , -1 , -1 , -1 );
				break;
			}

			int size;

			// Phase 1 needs command 56, phase 2 needs 0, and phase 3 or higher needs 73; phase 0
			// was handled above.
			if ( QuestInfo.phaseOf( Board.cellSlot( actor ) ) == 1 )
				size = 56;
			else if ( QuestInfo.phaseOf( Board.cellSlot( actor ) ) == 2 )
				size = 0;
			else
				size = 73;

			if ( GameState.currentCommand( ) != size ) {
				// Not on the phase command: first make the command argument current, then choose
				// what to send.
				if ( GameState.currentCommand( ) != command ) {
					super.performAction( command , -2 , -1 , -1 );
					break;
				}

				// Below level 10 with enough size tier, e.g. level 7 needs 900, a timed request
				// for 3 is sent.
				if ( Timing.getLevel( ) < 10 && GameUtil.sizeTier( actor ) >= ( 10 - Timing.getLevel( ) ) * 300 ) {
					Strings.sendPair( 3 , 0 , 0 );
					GameUtil.sendTimed( ClientContext.getClock( ) , 7 , 1 , 10 - Timing.getLevel( ) );
					BoardLayout.sendNext( );
					break;
				}

				Strings.sendPair( position , 0 , 0 );
				StringTable.sendCommand( ClientContext.getClock( ) , position , 0 );
				ConfigValues.sendAll( );
				break;
			}

			// Potion 16 below half health and 17 below half shield, both only while health is
			// positive; halving truncates, so 101 max gives 50.
			if ( ActorUtil.healthOf( actor ) < EntityInfo.maxHpOf( actor ) / 2 && ActorUtil.healthOf( actor ) > 0 )
				ActorUtil.usePotion( actor , 16 );

			if ( ConfigValues.shieldOf( actor ) < Timing.maxShield( actor ) / 2 && ActorUtil.healthOf( actor ) > 0 )
				ActorUtil.usePotion( actor , 17 );

			if ( GraphicsUtil.sizeOf( BoardLayout.entries( ) ) > 0 ) {
				// The first board entry is the leader the actor follows and targets.
				Actor leader = ( Actor ) BoardLayout.getCell( BoardLayout.entries( ) , 0 );

				if ( leader != null ) {
					Skill skill = TimeSource.currentSkill( );

					// move closer when the leader is out of the skill's reach
					if ( Board.abs( ResourceLookup.xOf( actor ) - ResourceLookup.xOf( leader ) ) > ChainHelper.getRange( skill )
							|| Board.abs( GameState.yOf( actor ) - GameState.yOf( leader ) ) > Strings.getSpan( skill ) ) {
						int x;

						// A leader beyond the map width is approached at width minus 50 instead.
						if ( ResourceLookup.xOf( leader ) < GraphicsUtil.mapWidth( ) )
							x = ResourceLookup.xOf( leader );
						else
							x = GraphicsUtil.mapWidth( ) - 50;

						ConfigLookup.moveCursor( x , GameState.yOf( leader ) );
					}

					StringTable.addEntry( GameStateHelper.getStamp( ) );
					StringTable.addEntry( ResourceLookup.getTrack( ) );
					GameState.setCard( ResourceLookup.getTrack( ) , leader );
					ConfigValues.sendMove( ClientContext.getClock( ) , GameStateHelper.getStamp( ) ,
							ResourceLookup.getTrack( ) , 1 );

					// The skill fires only after its delay has passed; its timestamp and lock are
					// set before the step is sent.
					if ( TimeSource.now( ) - CellTable.getTime( skill ) >= EquipUtil.delayOf( skill ) ) {
						skill.timestampMillis = TimeSource.now( );
						skill.locked = true;
						ClientUtil.sendStep( actor ,
								StringTable.getTable( )[GameUtil.slotOf( ConfigValues.skillTemplateOf( skill ) )] , 0 );
					}
				}
			}
			break;
		}
		case 14:
			// From level 15 a gift card, if present, is announced with a decoded message and sent.
			if ( MapInfo.levelOf( actor ) >= 15 ) {
				Item gift = TimeSource.cardAt( getOffsetsB( )[ConfigLookup.toIndex( QuestInfo.cellValue( actor ) )] );

				if ( gift != null ) {
					short[] data = getEncodedText( );
					int key = asInt( ResourceLookup.getText( ) );
					GameUtil.sendText( decodeString( data ,
							0x1aae89 ^ asInt( ClientContext.infoOf( ) ) ,
							0x1abdf5 ^ asInt( ResourceLookup.getCaption( ) ) , 0x1ac87a ^ key ) );
					GameStateHelper.sendItem( ClientContext.getClock( ) , GameUtil.idOf( gift ) );
					ClientContext.sleep( 1000L );
				}
			}

			if ( QuestInfo.phaseOf( Board.cellSlot( actor ) ) == 0 ) {
				if ( GameState.currentCommand( ) == 29 ) {
					scanCandidates( this , -1 );
					executeCommand( this , -1 , 1 );
					break;
				}

				runAction( this , 29 , -1 , -1 , -1 );
				break;
			}

			if ( QuestInfo.phaseOf( Board.cellSlot( actor ) ) == 1 ) {
				// Searches only when command 29 is current and the cursor equals the seat count,
				// as set in case 11.
				if ( GameState.currentCommand( ) == 29 && ActorUtil.cursorOf( this ) == GameState.seatCount( ) ) {
					int bestDistance;

					// A negative radius means no distance limit; otherwise radius 10 gives 100, so
					// a candidate 6 and 7 away (85) still qualifies.
					if ( GraphicsUtil.getRadius( ) < 0 )
						bestDistance = -1;
					else
						bestDistance = GraphicsUtil.getRadius( ) * GraphicsUtil.getRadius( );

					MapItem wantedCandidate = null;

					for ( int k = 0; k < GraphicsUtil.sizeOf( AlertHelper.groundItems( ) ); k++ ) {
						MapItem candidate = ( MapItem ) BoardLayout.getCell( AlertHelper.groundItems( ) , k );
						int deltaX = AlertHelper.absolute( Board.itemXOf( candidate ) - ResourceLookup.xOf( actor ) );
						int deltaY = AlertHelper.absolute( GameUtil.itemYOf( candidate ) - GameState.yOf( actor ) );
						int distance = deltaX * deltaX + deltaY * deltaY;

						// Keeps the nearest untaken type 212 item, when more than two entries
						// exist or 212 is available.
						if ( !EntityInfo.isTaken( candidate )
								&& ActorUtil.typeOf( StringTable.itemTemplateOf( candidate ) ) == 212
								&& ( BoardLayout.getCount( ) > 2 || ChainHelper.isAvailable( 212 ) )
								&& ( bestDistance < 0 || distance < bestDistance ) ) {
							wantedCandidate = candidate;
							bestDistance = distance;
						}
					}

					if ( wantedCandidate == null ) {
						// Nothing found: the cursor moves to the next of 30 positions.
						cursor = ( ActorUtil.cursorOf( this ) + 1 ) % 30;
						break;
					}

					ConfigLookup.moveCursor( MapInfo.tileXOf( wantedCandidate ) , Strings.tileYOf( wantedCandidate ) );
					FieldAccessors.sendCandidate( ClientContext.getClock( ) , EntityInfo.keyOf( wantedCandidate ) );

					for ( int k = 0; k < 5; k++ ) {
						if ( BoardLayout.isFull( ) )
							break;
					}

					wantedCandidate.dirty = true;
					break;
				}

				// The cursor is passed along so the switch keeps the current position.
				runAction( this , 29 , ActorUtil.cursorOf( this ) , -1 , -1 );
				break;
			}

			if ( QuestInfo.phaseOf( Board.cellSlot( actor ) ) == 2 ) {
				if ( GameState.currentCommand( ) == 40 ) {
					// Here the command runs before the target is chosen, the reverse of the other
					// branches.
					executeCommand( this , 15 , 1 );
					scanCandidates( this , 213 );
					break;
				}

				runAction( this , 40 , -1 , -1 , -1 );
			}
			break;
		case 15:
			if ( QuestInfo.phaseOf( Board.cellSlot( actor ) ) == 0 ) {
				if ( GameState.currentCommand( ) == 8 ) {
					scanCandidates( this , -1 );
					executeCommand( this , -1 , 1 );
					break;
				}

				runAction( this , 8 , -1 , -1 , -1 );
				break;
			}

			// After phase 0 the command argument must be current before the position is sent.
			if ( GameState.currentCommand( ) != command ) {
				super.performAction( command , -2 , -1 , -1 );
				break;
			}

			Strings.sendPair( position , 0 , 0 );
			AlertHelper.reportOrder( );
			waitIfReady( );
			break;
		case 16:
			// From level 20 a gift card, if present, is announced and sent, like the level 15 gift
			// in case 14.
			if ( MapInfo.levelOf( actor ) >= 20 ) {
				Item gift = TimeSource.cardAt( getOffsetsC( )[ConfigLookup.toIndex( QuestInfo.cellValue( actor ) )] );

				if ( gift != null ) {
					short[] data = getEncodedText( );
					int key = asInt( Strings.getTextB( ) );
					GameUtil.sendText( decodeTextB( data , 0xdc87 ^ asInt( GameStateHelper.getInfoB( ) ) ,
							0xdc71 ^ asInt( CellTable.getLabelB( ) ) , 0x1ac8eb ^ key ) );
					GameStateHelper.sendItem( ClientContext.getClock( ) , GameUtil.idOf( gift ) );
					ClientContext.sleep( 1000L );
				}
			}

			if ( QuestInfo.phaseOf( Board.cellSlot( actor ) ) == 0 ) {
				if ( GameState.currentCommand( ) == 8 ) {
					scanCandidates( this , -1 );
					executeCommand( this , -1 , 1 );
					break;
				}

				runAction( this , 8 , -1 , -1 , -1 );
				break;
			}

			// Phases 1 and 2 need commands 63 and 47, then execute 23 and 24.
			if ( QuestInfo.phaseOf( Board.cellSlot( actor ) ) == 1 ) {
				if ( GameState.currentCommand( ) == 63 ) {
					scanCandidates( this , -1 );
					executeCommand( this , 23 , 1 );
					break;
				}

				runAction( this , 63 , -1 , -1 , -1 );
				break;
			}

			if ( QuestInfo.phaseOf( Board.cellSlot( actor ) ) == 2 ) {
				if ( GameState.currentCommand( ) == 47 ) {
					scanCandidates( this , -1 );
					executeCommand( this , 24 , 1 );
					break;
				}

				runAction( this , 47 , -1 , -1 , -1 );
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean canAccept( Actor actor )
	{
		// Only actors of level 20 or above are accepted.
		return MapInfo.levelOf( actor ) >= 20;
	}

	@Override
	public String toString( )
	{
		short[] data = getEncodedText( );
		int key = asInt( GraphicsUtil.getLabel( ) );
		// Yields null when decodeTextAlt's check fails.
		return decodeTextAlt( data , 0x1aaf55 ^ asInt( GraphicsUtil.getInfo( ) ) ,
				0x1ac634 ^ asInt( ClientUtil.getTitle( ) ) , 0x1ab621 ^ key );
	}
}

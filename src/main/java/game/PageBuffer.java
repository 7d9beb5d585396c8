/*
 * Keeps a named, numbered page of text lines, appends new text in chunks of up to 160 from the
 * split, and cuts the page back to 50 lines after each append. Both append methods first check
 * whether this page is the current owner and the view sits on its last line. If so, they flush
 * once the new lines are in. The page's lines are reached through ConfigValues.getBuffer(this).
 * update and cancel only set lastAccess.
 */
package game;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.main.MainKeys;

import app.HashAccess;
import app.ui.ComparisonUtil;
import app.main2.ConfigValues;
import app.StateFlags;

import lib.GuardedAccessors;
import lib.GraphicsUtil;
import lib.ListOps;

import main.TimeSource;
import main.SourceAccess;

import unnamed.FieldAccessors;
import unnamed.GuardedAccessors2;
import unnamed.GameStateHelper;

// ============================================================================
// PageBuffer
// ----------------------------------------------------------------------------
// Buffer trang
// ============================================================================
public final class PageBuffer {
	
	public String name;
	
	public int index;
	public SyncVector buffer = new SyncVector();
	public long lastAccess = 0;
	public Tile tileC;
	// giu toi da 50 dong, bo dong o vi tri 1 khi vuot qua
	private void trim() {
		while (GraphicsUtil.size(ConfigValues.getBuffer(this)) > 50) ListOps.removeFirst(ConfigValues.getBuffer(this) , 1);
	}
	public PageBuffer(String name, int index) {
		this.name = name; this.index = index;
	}
	public static int hashOrZero(Object data){
		// With a zero count the hash is skipped, so the caller's constant goes through the XOR
		// unchanged.
		return GameStateHelper.count()>0 ? HashAccess.hashOf(data) : 0 ;
	}
	public static String decodeSegment(Object data, int start, int end, int key){
		// Gives null when the level is below zero.
		return StateFlags.level() >= 0 ? ConfigValues.decodeRange((short[]) data, start, end, key) : null ;
	}
	public static short[] table(){
		// Gives the static table only while ready() is negative, and null otherwise.
		return GuardedAccessors2.ready() >= 0 ? null : PageBuffer.dataTable ;
	}
	public static void trimPage(Object page){
		// A negative tick skips trimming, so the page may stay above 50 lines until a later
		// append.
		if (Timing.tick() < 0) return;
		((PageBuffer) page).trim();
	}
	public static String decodeSecondary(Object data, int start, int end, int key){
		// Needs a strictly positive level, unlike decodeSegment, which also accepts zero.
		return StateFlags.level() > 0 ? GameStateHelper.decodeOther((short[]) data, start, end, key) : null ;
	}
	public final void appendSegment(String segment) {
		// Read before appending, since the size grows afterwards. With 10 lines and pageIndex 9
		// this is true.
		boolean isAtEnd = StateFlags.isEnabled() && AlertHelper.owner(ComparisonUtil.current()) == this && (Board.pageIndex() == GraphicsUtil.size(ConfigValues.getBuffer(this)) - 1);
		SyncVector list = ChainHelper.split(SourceAccess.source() , segment , 160);
		for (int i = 0 ; i < GraphicsUtil.size(list) ; ++i)
			Board.append(ConfigValues.getBuffer(this) , GuardedAccessors.get(list , i));
		// Flushes only when the view was on the last line before the append.
		if (isAtEnd) FieldAccessors.flush(ChainHelper.sentinel());
		trimPage(this );
	}

	public final void appendPair(String first, String second) {
		boolean isAtEnd = StateFlags.isEnabled() && AlertHelper.owner(ComparisonUtil.current()) == this && (Board.pageIndex() == GraphicsUtil.size(ConfigValues.getBuffer(this)) - 1);
		// The first argument becomes one line, joined after the decodeSegment text.
		Board.append(ConfigValues.getBuffer(this) , TextJoiner.join(GuardedAccessors.toText(new StringBuffer(decodeSegment(table() , 0x1ac146 ^ hashOrZero(MainKeys.mask()) , 0x1ab31c ^ hashOrZero(GuardedAccessors.mask()) , 0x1ac343 ^ hashOrZero(SourceAccess.seed()) )) , first)));
		SyncVector list = ChainHelper.split(SourceAccess.source() , second , 160);
		for (int i = 0 ; i < GraphicsUtil.size(list) ; ++i)
			Board.append(ConfigValues.getBuffer(this) , TextJoiner.join(TimeSource.joinWith(new StringBuffer(decodeSecondary(table() , 0x1abe0a ^ hashOrZero(GuardedAccessors2.maskFirst()) , 0x1aa7b8 ^ hashOrZero(TimeSource.key2()) , 0x1abd3b ^ hashOrZero(AlertHelper.key()) )) , GuardedAccessors.get(list , i))));
		if (isAtEnd) FieldAccessors.flush(ChainHelper.sentinel());
		trimPage(this );
	}
		private static final short[] dataTable = { 650, 730, 681, 2948, 3031 };

	// nothing is pending: the page only forgets when it was read
	public final void cancel() {
		lastAccess = 0;
	}

	public final void send(String target, String text, byte flag) {
		// Routes through appendPair, so the target becomes its own line and the text is split and
		// added below it.
		appendPair(target, text);
	}

	public final void update(int time) {
		lastAccess = time;
	}
}

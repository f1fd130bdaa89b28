/*
 * Checks how ConfigUtil splits braced items and looks up whole keys, and the names TapJoyAdapter
 * gives its numeric ad types.
 */
package com.bellebex.op.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.bellebex.op.ad.adapter.TapJoyAdapter;

import org.junit.Test;

public class ConfigUtilTest {
	@Test
	public void parseConfigItemsSplitsBracedItems() {
		// The leading space is dropped and each item loses its braces; an unbraced string comes
		// back as one item, and a blank string as none.
		assertArrayEquals(new String[] { "win=5", "fail=2" }, ConfigUtil.parseConfigItems(" {win=5} {fail=2}"));
		assertArrayEquals(new String[] { "plain" }, ConfigUtil.parseConfigItems("plain"));
		assertEquals(0, ConfigUtil.parseConfigItems("  ").length);
	}

	@Test
	public void getStringFindsOnlyTheWholeKey() {
		String source = "{xadmob=no}{admob=ban*int}{cb=id*sig}";
		// Lookup matches only the full key before '=': "admob" skips "xadmob", "mob" matches
		// nothing, and a missing key or a blank source gives an empty string.
		assertEquals("ban*int", ConfigUtil.getString("admob", source));
		assertEquals("id*sig", ConfigUtil.getString("cb", source));
		assertEquals("", ConfigUtil.getString("mob", source));
		assertEquals("", ConfigUtil.getString("video", source));
		assertEquals("", ConfigUtil.getString("admob", " "));
	}

	@Test
	public void tapjoyTypeNames() {
		assertEquals("offer wall ad", TapJoyAdapter.getTypeName(0));
		assertEquals("fullscreen ad", TapJoyAdapter.getTypeName(1));
		// Type 2 has no name, so the text falls back to the number.
		assertEquals("undefined type: 2", TapJoyAdapter.getTypeName(2));
		assertEquals("video ad", TapJoyAdapter.getTypeName(3));
		assertEquals("event", TapJoyAdapter.getTypeName(4));
	}
}

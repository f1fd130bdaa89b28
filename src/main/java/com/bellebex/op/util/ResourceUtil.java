/*
 * Looks up resource ids by name at runtime in the app's own package, with one helper per resource
 * type (layout, string, drawable, style, id, color, array), all through Resources.getIdentifier.
 * Only getStringId is public. getIdentifier returns 0 when no resource of that name and type
 * exists, so callers must treat 0 as not found.
 */
package com.bellebex.op.util;

import android.content.Context;

public final class ResourceUtil {

	private static int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	/**
	 * <p>获取String资源ID</p>
	 */
	public static int getStringId(Context context, String id) {
		return context.getResources().getIdentifier(id, "string", context.getPackageName());
	}

	private static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/**
	 * 
	 * <p>获取样式ID</p>
	 */
	private static int getStyleId(Context context, String id) {
		return context.getResources().getIdentifier(id, "style", context.getPackageName());
	}

	/**
	 * 获取控件ID
	 */
	private static int getViewId(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	/**
	 * 获取颜色值
	 */
	private static int getColorId(Context context, String key) {
		return context.getResources().getIdentifier(key, "color", context.getPackageName());
	}

	/**
	 * 获取数组ID
	 */
	private static int getArrayId(Context context, String name) {
		return context.getResources().getIdentifier(name, "array", context.getPackageName());
	}

}

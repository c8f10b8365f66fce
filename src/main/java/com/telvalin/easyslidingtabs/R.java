package com.telvalin.easyslidingtabs;

public final class R {
	public static final class attr {
		public static final int easyDividerColor = 2130903240;
		public static final int easyDividerPadding = 2130903241;
		public static final int easyIndicatorColor = 2130903242;
		public static final int easyIndicatorDrawable = 2130903243;
		public static final int easyIndicatorHeight = 2130903244;
		public static final int easyScrollOffset = 2130903245;
		public static final int easySelectedTagTextColor = 2130903246;
		public static final int easyShouldExpand = 2130903247;
		public static final int easyTabBackground = 2130903248;
		public static final int easyTabPaddingLeftRight = 2130903249;
		public static final int easyTabTextColor = 2130903250;
		public static final int easyTextAllCaps = 2130903251;
		public static final int easyUnderlineColor = 2130903252;
		public static final int easyUnderlineHeight = 2130903253;
	}

	public static final class color {
		public static final int bg_easy_sliding_tabs_pressed = 2131034142;
	}

	public static final class drawable {
		public static final int bg_easy_sliding_tabs = 2131165278;
	}

	public static final class string {
		public static final int app_name = 2131689512;
	}

	public static final class styleable {
		public static final int[] EasySlidingTabs;
		public static final int EasySlidingTabs_easyDividerColor = 0;
		public static final int EasySlidingTabs_easyDividerPadding = 1;
		public static final int EasySlidingTabs_easyIndicatorColor = 2;
		public static final int EasySlidingTabs_easyIndicatorDrawable = 3;
		public static final int EasySlidingTabs_easyIndicatorHeight = 4;
		public static final int EasySlidingTabs_easyScrollOffset = 5;
		public static final int EasySlidingTabs_easySelectedTagTextColor = 6;
		public static final int EasySlidingTabs_easyShouldExpand = 7;
		public static final int EasySlidingTabs_easyTabBackground = 8;
		public static final int EasySlidingTabs_easyTabPaddingLeftRight = 9;
		public static final int EasySlidingTabs_easyTabTextColor = 10;
		public static final int EasySlidingTabs_easyTextAllCaps = 11;
		public static final int EasySlidingTabs_easyUnderlineColor = 12;
		public static final int EasySlidingTabs_easyUnderlineHeight = 13;

		static {
			EasySlidingTabs = new int[] { R.attr.easyDividerColor, R.attr.easyDividerPadding,
					R.attr.easyIndicatorColor, R.attr.easyIndicatorDrawable,
					R.attr.easyIndicatorHeight, R.attr.easyScrollOffset,
					R.attr.easySelectedTagTextColor, R.attr.easyShouldExpand,
					R.attr.easyTabBackground, R.attr.easyTabPaddingLeftRight,
					R.attr.easyTabTextColor, R.attr.easyTextAllCaps, R.attr.easyUnderlineColor,
					R.attr.easyUnderlineHeight
			};
		}
	}
}

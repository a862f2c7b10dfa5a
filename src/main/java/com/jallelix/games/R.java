package com.jallelix.games;

public final class R {
	public static final class drawable {
		public static final int background_gradient_gray 	= 2130837509;
		public static final int logo						= 2130837536;
		public static final int ic_launcher					= 2130837528;
	}
	public static final class layout {
		public static final int main				= 2130903053;
		public static final int about_layout		= 2130903040;
		public static final int help_with_hint_layout= 2130903045;
		public static final int help_with_hint_list_item= 2130903046;
		public static final int logo_layout			= 2130903051;
		public static final int full_version_layout	= 2130903042;
	}
	public static final class string {
		public static final int aboutText 				= 2131099710;
		public static final int currentLang				= 2131099718;
		public static final int continuePlayingWord		= 2131099717;
		public static final int noThanks				= 2131099725;
		public static final int endGameWord				= 2131099719;
		public static final int helpText				= 2131099724;
		public static final int quitBtnPressed			= 2131099726;
		public static final int aboutTextWithoutLinks				= 2131099711;
		public static final int aboutWithPlayonLoop					= 2131099712;
		public static final int aboutWithPlayonLoopAndNoiseForFun	= 2131099713;
		public static final int aboutWithPlayonLoopAndNoiseForFunWithoutLinks= 2131099714;
		public static final int aboutWithPlayonLoopWithoutLinks		= 2131099715;
		public static final int barbarianLink						= 2131099716;
		public static final int fullVersion							= 2131099720;
		public static final int getTheFullVersion					= 2131099721;
		public static final int go									= 2131099722;
		public static final int goToMarket							= 2131099723;
	}
	public static final class anim {
		public static final int anim_slide_in_left  = 2130968576;
		public static final int anim_slide_in_right = 2130968577;
		public static final int anim_slide_out_left = 2130968578;
		public static final int anim_slide_out_right= 2130968579;
	}
	public static final class id {
		public static final int aboutText				= 2131230720;
		public static final int aboutImage				= 2131230721;
		public static final int barbarianLinkTextView	= 2131230722;
		public static final int glsurfaceview			= 2131230743;
		
		public static final int igm_exit				= 2131230742;
		public static final int igm_continue			= 2131230741;
		public static final int igm_help				= 2131230746;
		public static final int igm_loading_layout		= 2131230744;
		public static final int igm_layout        		= 2131230745;
		public static final int igm_help_space     		= 2131230747;
		public static final int igm_free_use_layout     = 2131230748;

		public static final int listItemsHelp					= 2131230732;
		public static final int itemsHelpHintAvatarLayout		= 2131230733;
		public static final int itemsHelpHintAvatarImage		= 2131230734;
		public static final int itemsHelpHintPlayerName			= 2131230735;	
		
		public static final int bfvTitle = 2131230726;
		public static final int bfvDesc = 2131230727;
		public static final int bfvImage = 2131230725;
		public static final int fv_go = 2131230728;
		public static final int fv_no_thanks = 2131230729;
	}
	public static final class style {
		public static final int ThemeNoBackground 		= 2131165191;
		public static final int HelpHintLayoutStyle		= 2131165185;
		
		public static final int TitleStyle 			= 2131165192;
		public static final int AboutTextStyle 		= 2131165184;
		public static final int SmallTextStyle		= 2131165190;
		public static final int LoadingLayoutStyle	= 2131165188;
		public static final int IGMMenuButtonStyle	= 2131165187;
		public static final int MainMenuButtonStyle	= 2131165189;
		public static final int IGMLayoutStyle		= 2131165186;
	}
}

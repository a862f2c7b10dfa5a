package com.jallelix.games.app;

/**
 * Static flavor checks only; the private constructor below keeps it from being instantiated.
 */
public class MyProject {
	private MyProject(){
	}
	
	/**
	 * Exact, case-sensitive match. A null on either side gives false instead of throwing, so an
	 * unset flavor matches none of the checks below.
	 */
	private static final boolean isProject(String flavorName, String appFlavor){
		return (flavorName != null && appFlavor != null) ? flavorName.equals(appFlavor) : false;
	}

	/**
	 * Checks if this project is "Full" flavor.
	 * @param appFlavor the real app flavor the code is running on
	 * @return true if project is "full".
	 */
	public static final boolean isProjectFull(String appFlavor){
		// Each check compares against its own fixed literal, so at most one of them is true for a
		// given flavor string.
		return isProject("full", appFlavor);
	}

	/**
	 * Checks if this project is "Google Play" flavor.
	 * @param appFlavor the real app flavor the code is running on
	 * @return true if project is "googlePlay".
	 */
	public static final boolean isProjectGooglePlay(String appFlavor){
		return isProject("googlePlay", appFlavor);
	}
	
	/**
	 * Checks if this project is "Nook" flavor.
	 * @param appFlavor the real app flavor the code is running on
	 * @return true if project is "nook".
	 */
	public static final boolean isProjectNook(String appFlavor){
		return isProject("nook", appFlavor);
	}

	/**
	 * Checks if this project is "Letang" flavor.
	 * @param appFlavor the real app flavor the code is running on
	 * @return true if project is "letang".
	 */
	public static final boolean isProjectLetang(String appFlavor){
		return isProject("letang", appFlavor);
	}
	
	/**
	 * Checks if this project is "Amazon" flavor.
	 * @param appFlavor the real app flavor the code is running on
	 * @return true if project is "amazon".
	 */
	public static final boolean isProjectAmazon(String appFlavor){
		return isProject("amazon", appFlavor);
	}
	
	/**
	 * Checks if this project is "Samsung" flavor.
	 * @param appFlavor the real app flavor the code is running on
	 * @return true if project is "samsung".
	 */
	public static final boolean isProjectSamsung(String appFlavor){
		return isProject("samsung", appFlavor);
	}	
}

package com.jallelix.games.input;

import com.jallelix.games.objects.BaseObject;
import com.jallelix.games.objects.GameObject;

/**
 * <p>
 * The <code>InputGameInterface</code> provides the basic functionality for 
 * the game input. With constants and other methods that all objects interacting with the user 
 * input need.
 * </p>
 */
public abstract class InputGameInterface extends GameObject {

	// =========================================================================
	// Constants
	// =========================================================================

	protected static final float ORIENTATION_DEAD_ZONE_MIN = 0.03f;
	protected static final float ORIENTATION_DEAD_ZONE_MAX = 0.1f;
	protected static final float ORIENTATION_DEAD_ZONE_SCALE = 0.75f;
	protected static final float KEY_FILTER = 0.25f;
	protected static final float ROLL_DECAY = 8.0f;
	protected static final float ROLL_FILTER = 0.4f;
	protected static final float ROLL_TIMEOUT = 0.1f;
	protected static final float ROLL_RESET_DELAY = 0.075f;
	protected static final float SLIDER_FILTER = 0.25f;
	
	// =========================================================================
	// Fields
	// =========================================================================
	
	protected float mOrientationDeadZoneMin = ORIENTATION_DEAD_ZONE_MIN;
	protected float mOrientationDeadZoneMax = ORIENTATION_DEAD_ZONE_MAX;
	protected float mOrientationDeadZoneScale = ORIENTATION_DEAD_ZONE_SCALE;

	protected float mOrientationSensitivity = 1.0f;
	protected float mOrientationSensitivityFactor = 1.0f;
	protected float mMovementSensitivity = 1.0f;

	protected boolean mUseOrientationForMovement = false;
	protected boolean mUseOnScreenControls = false;
	protected float mLastRollTime;

	
	// =========================================================================
	// Constructor
	// =========================================================================
	
	/**
	 * Creates the InputGameInterface.
	 */
	public InputGameInterface(){
		super(0, 0); // position empty, not used for input
	}

	// =========================================================================
	// Input methods
	// =========================================================================

	@Override
	public void update(float deltaTime, BaseObject parent) {
		//body remains empty
		//this object is just used as base class for orientation sensing and input management
	}
	
	// =========================================================================
	// Other Methods
	// =========================================================================
	
	protected float filterOrientationForMovement(float input)
	{
		// Scaling comes before the dead zone, so higher sensitivity lets smaller tilts escape it.
		input *= mOrientationSensitivityFactor;
		return deadZoneFilter(input, mOrientationDeadZoneMin, mOrientationDeadZoneMax, mOrientationDeadZoneScale);
	}

	/**
	 * Magnitude below min gives 0, magnitude below max is multiplied by scale, and anything larger
	 * passes unchanged. With the defaults, 0.02 gives 0, 0.05 gives 0.0375 and 0.2 gives 0.2.
	 */
	protected float deadZoneFilter(float value, float minThreshold, float maxThreshold, float scale) {
	    // deal with dead zone
	    float result = value;
	    if (Math.abs(value) < minThreshold)
	        result = 0;
	    else if (Math.abs(result ) < maxThreshold)
	        result *= scale;
	    return result;
	}
	
	// =========================================================================
	// Setters
	// =========================================================================
	
	public void setUseOrientationForMovement(boolean useOrientation){
		mUseOrientationForMovement = useOrientation;
	}
	
	public void setOrientationMovementSensitivity(float orientationSensitivity){
	    mOrientationSensitivity = orientationSensitivity;
	    // Maps sensitivity linearly: 0 gives 0.1, 0.5 gives 1.55 and 1 gives 3.0. Until this is
	    // called, the factor stays 1.0.
	    mOrientationSensitivityFactor = 0.1f + 2.9f * mOrientationSensitivity;
	}
	
	public void setMovementSensitivity(float movementSensitivity){
		this.mMovementSensitivity = movementSensitivity;
	}
	
	/**
	 * Set if the touch screen controls are allowed. Applications can disable this in order to use only the touch selection 
	 * and disable movement and actions.
	 * @param isEnabled TRUE if touch screen controls are allowed.
	 */
	public void setUseOnScreenControls(boolean isEnabled){
		this.mUseOnScreenControls = isEnabled;
	}
}

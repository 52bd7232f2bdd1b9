package game;

/**
 * Enum with the different states of the button
 */
public enum ButtonState {

    // ButtonInvisible : button hidden
	// ButtonNaked : plain logo
	// ButtonBadge : logo with a badge
	// ButtonWarning : logo with a warning icon
	ButtonInvisible,
	/**
	 * Returned by getButtonStatus. Invisible is used whenever the feature gate is off.
	 */
	ButtonNaked,
	ButtonBadge,
	ButtonWarning
	
}

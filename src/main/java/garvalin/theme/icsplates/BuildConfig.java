package garvalin.theme.icsplates;

/************************************************
 * GENERATED CLASS, PLEASE DO NOT MODIFY MANUALLY
 ************************************************/
/**
 *
 * To access this variable, use:
 *<code>
 *  if(BuildConfig.DEBUG){
 *     //DoMethodA Call.
 *  }
 *</code>
 */
public final class BuildConfig {

	/**
	 * Flag to check if Build Type is debug
	 */
	public static final boolean DEBUG = true;

}

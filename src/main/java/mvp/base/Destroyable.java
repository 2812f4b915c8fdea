/*
 * Extends IModel with an onDestroy method that implementers must provide.
 */
package mvp.base;

import com.jess.arms.mvp.IModel;

public interface Destroyable extends IModel {
	void onDestroy();
}

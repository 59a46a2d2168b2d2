/*
 * Holds path iteration state (the source path, a point buffer, a conic evaluation mode and a
 * tolerance) and loads its native library when the class initializes.
 */
package graphics.path;

import android.graphics.Path;

import androidx.graphics.path.PathIterator;

public abstract class NativePathIterator {
	private static final PathIteratorCompanion Companion = new PathIteratorCompanion();
	private PathIterator.ConicEvaluation conicEvaluation;
	private Path path;
	private float[] pointsData;
	private float tolerance;

	static {
		// Native library backing the path iteration.
		System.loadLibrary("androidx.graphics.path");
	}
}

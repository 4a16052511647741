package progress.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * Parcelable creator for ProgressWheel state. All reading is done by the WheelSavedState(Parcel)
 * constructor.
 */
public final class WheelSavedStateCreator implements Parcelable.Creator<ProgressWheel.WheelSavedState> {
    @Override
    public ProgressWheel.WheelSavedState createFromParcel(Parcel in) {
        return new ProgressWheel.WheelSavedState(in);
    }

    @Override
    public ProgressWheel.WheelSavedState[] newArray(int size) {
        return new ProgressWheel.WheelSavedState[size];
    }
}

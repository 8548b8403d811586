/*
 * Gives typed access to a screen rooted in a LinearLayout that holds a send button, a close icon
 * and a list of stages. bind finds the three children by id and hands them to the constructor, and
 * getRoot returns the LinearLayout it was given.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDImageView;
import com.talroren.doctor.R;
import com.talroren.doctor.presentation.util.view.ProgressButton;

/**
 * Views of fragment_create_program. The send button shows its own progress, so btnSendProgram and
 * progressButton are the same view.
 */
public final class FragmentCreateProgramBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressButton btnSendProgram;

  @NonNull
  public final PDImageView ivClose;

  @NonNull
  public final ProgressButton progressButton;

  @NonNull
  public final RecyclerView rvStages;

  public FragmentCreateProgramBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressButton btnSendProgram, @NonNull PDImageView ivClose,
      @NonNull RecyclerView rvStages) {
    this.rootView = rootView;
    this.btnSendProgram = btnSendProgram;
    this.ivClose = ivClose;
    this.progressButton = btnSendProgram;
    this.rvStages = rvStages;
  }

  @NonNull
  public static FragmentCreateProgramBinding bind(@NonNull View rootView) {
    // findViewById returns null for an id that is absent, and that null is stored as given; a root
    // other than a LinearLayout makes the cast throw ClassCastException.
    return new FragmentCreateProgramBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.btnSendProgram), rootView.findViewById(R.id.ivClose),
        rootView.findViewById(R.id.rvStages));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

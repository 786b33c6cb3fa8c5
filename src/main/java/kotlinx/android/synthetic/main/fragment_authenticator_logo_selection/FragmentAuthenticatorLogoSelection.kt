/*
 * Extension properties giving a Fragment typed access to the views of the logo-selection layout.
 * Each read goes through requireView(), so it throws IllegalStateException when the fragment has
 * no view, either before onCreateView returns or after onDestroyView. Each read also searches the
 * view hierarchy again instead of caching the result.
 */
package kotlinx.android.synthetic.main.fragment_authenticator_logo_selection

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.zendetra.authy.R

/**
 * The view accessors that the synthetic-views compiler plugin made for layout
 * fragment_authenticator_logo_selection, looked up in the fragment's view.
 */
val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val Fragment.arrowBack: ImageView get() = requireView().findViewById(R.id.arrowBack)
/**
 * This gives the EditText; read its text for the search query as typed.
 */
val Fragment.searchLogoEditText: EditText get() = requireView().findViewById(R.id.searchLogoEditText)
val Fragment.startSearch: ImageView get() = requireView().findViewById(R.id.startSearch)
val Fragment.clearSearch: ImageView get() = requireView().findViewById(R.id.clearSearch)
val Fragment.logoContainer: ConstraintLayout get() = requireView().findViewById(R.id.logoContainer)
val Fragment.logo: ImageView get() = requireView().findViewById(R.id.logo)
val Fragment.logoLoader: ProgressBar get() = requireView().findViewById(R.id.logoLoader)
/**
 * A ConstraintLayout Group holds no child views; it sets the visibility of the views it
 * references.
 */
val Fragment.logoNotFoundGroup: Group get() = requireView().findViewById(R.id.logoNotFoundGroup)
val Fragment.appLogoText: TextView get() = requireView().findViewById(R.id.appLogoText)
val Fragment.checkMarkLogo: ImageView get() = requireView().findViewById(R.id.checkMarkLogo)
val Fragment.genericLogoContainer: ConstraintLayout get() = requireView().findViewById(R.id.genericLogoContainer)
val Fragment.genericLogoImage: ImageView get() = requireView().findViewById(R.id.genericLogoImage)
val Fragment.checkMarkGenericLogo: ImageView get() = requireView().findViewById(R.id.checkMarkGenericLogo)
val Fragment.genericLogoColorPicker: RecyclerView get() = requireView().findViewById(R.id.genericLogoColorPicker)
val Fragment.continueButton: Button get() = requireView().findViewById(R.id.continueButton)
/**
 * Because this is typed as a plain View, only View members can be reached through it.
 */
val Fragment.opaqueView: View get() = requireView().findViewById(R.id.opaqueView)

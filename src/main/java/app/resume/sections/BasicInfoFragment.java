/*
 * Lets the user enter one CV's basic details and a profile photo, then writes them to the
 * database. onCreateView loads the stored details for DeshBoard.cvId into the form. The photo goes
 * through three steps: the image picker, the crop screen, and saveBitmap, which writes the cropped
 * JPEG and records its path. The save button checks the required fields and that a photo is set,
 * then stores the details. The fields imagePath and imageSelected carry the photo state from the
 * crop result to that save check.
 */
package app.resume.sections;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obrenia.cv.maker.design.DeshBoard;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.database.CvDao;
import app.model.BasicDetail;
import netroz.professional.cv.maker.resume.builder.pdf.R;
import app.ui.AccountHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.UUID;

public class BasicInfoFragment extends Fragment implements View.OnClickListener {
    EditText nameInput, professionInput, emailInput, addressInput, phoneInput, phoneTwoInput, webInput;
    Button saveButton;
    CircleImageView photoView;
    FloatingActionButton addFab;
    /**
     * Request code of the image picker; the permission result handler checks it too.
     */
    private final int pickRequestCode = 100;
    /**
     * Path stored with the details on save; it is set in edit mode or by saveBitmap after a
     * successful write.
     */
    String imagePath = "";
    /**
     * Save refuses to run while this is false; only edit mode or a successful saveBitmap sets it
     * to true.
     */
    boolean imageSelected = false;
    CvDao.CvDbHelper dbHelper;
    BasicDetail basicInfo;
    ProgressBar progressBar;
    private Uri imageUri;
    Bitmap photo;

    /**
     * Opens the crop screen with a 1:1 aspect ratio and a requested size of 600 by 600. Passing
     * this fragment sends the crop result to this fragment's onActivityResult.
     */
    private void startCrop(Uri imageUri) {
        CropImage
                .activity(imageUri).setAspectRatio(600, 600).setRequestedSize(600, 600).start(getContext(), this);


    }

    /**
     * The setAction call replaces ACTION_PICK with ACTION_GET_CONTENT, so the chooser lists apps
     * that can return any image; the result comes back under pickRequestCode.
     */
    private void pickImage() {
        Intent gallery = new Intent(Intent.ACTION_PICK);
        gallery.setType("image/*");
        gallery.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(gallery, "Select Picture"), pickRequestCode);
    }


    /**
     * Takes no arguments; the fragment reads which CV to show from DeshBoard.cvId when its view is
     * created.
     */
    public static final BasicInfoFragment newInstance() {
        BasicInfoFragment fragment = new BasicInfoFragment();
        return fragment;
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_basic, container, false);
        setHasOptionsMenu(true);
        nameInput = view.findViewById(R.id.name_id);
        professionInput = view.findViewById(R.id.profession_id);
        saveButton = view.findViewById(R.id.save_id);
        photoView = view.findViewById(R.id.imagePath);
        phoneInput = view.findViewById(R.id.phoneOne_id);
        phoneTwoInput = view.findViewById(R.id.phoneTwo);
        webInput = view.findViewById(R.id.web_id);
        emailInput = view.findViewById(R.id.email_id);
        addressInput = view.findViewById(R.id.address_id);
        addFab = view.findViewById(R.id.floating_id);
        progressBar = view.findViewById(R.id.ImageUpload);
        basicInfo = new BasicDetail();
        // Kept in a field so the save handler can build its DAO objects from the same helper.
        dbHelper = new CvDao.CvDbHelper(getActivity());

        addFab.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        photoView.setOnClickListener(this);
        CvDao dao = new CvDao(new CvDao.CvDbHelper(getActivity()), getContext());
        // Loads the details of the current CV, replacing the empty BasicDetail created above;
        // every form field and the photo are filled from this object.
        basicInfo = dao.getBasicDetail(DeshBoard.cvId);
        // Glide loads the stored image path into the round view, using the request options built
        // by AccountHelper.
        Glide.with(this).load(basicInfo.getImage()).apply(new AccountHelper().whiteAccountIcon()).into(photoView);

        nameInput.setText(basicInfo.getName());
        professionInput.setText(basicInfo.getProfession());
        phoneInput.setText(basicInfo.getPhoneOne());
        phoneTwoInput.setText(basicInfo.getPhoneTwo());
        addressInput.setText(basicInfo.getAddress());
        webInput.setText(basicInfo.getWebsite());
        emailInput.setText(basicInfo.getEmail());
        // The stored image path is carried over only in edit mode (1). Otherwise save asks for a
        // photo until a cropped one is written.
        if (DeshBoard.editMode == 1) {
            imagePath = basicInfo.getImage();
            imageSelected = true;
        }

        return view;
    }

    /**
     * The picker is reopened only when the code is pickRequestCode, the first permission is
     * WRITE_EXTERNAL_STORAGE, and it was granted. Any other combination, or an empty result, does
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == pickRequestCode) {
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                }
            }
        }
    }


    /**
     * Writes a JPEG at quality 90 to <external storage>/CVProfile/<bitmapName>.jpg, e.g. "abc"
     * gives .../CVProfile/abc.jpg. imagePath is set, and the photo counts as selected, only after
     * the write, so a failed write keeps the earlier path. Returns true only after compress, flush
     * and close all finish. If the folder cannot be created, opening the stream throws
     * FileNotFoundException, which is logged, and the method returns false.
     */
    public boolean saveBitmap(Bitmap bitmap, String bitmapName) {
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/CVProfile/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        boolean success = false;
        FileOutputStream out = null;
        try {
            String path = folder.toString() + File.separator + bitmapName + ".jpg";
            out = new FileOutputStream(path);
            BufferedOutputStream bos = new BufferedOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            bos.close();
            success = true;
            imagePath = path;
            imageSelected = true;

        } catch (FileNotFoundException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
        }
        return success;
    }

    public void hideKeyboard() {
        // requireNonNull throws if the fragment is not attached. With no focused view there is no
        // window token, so nothing is hidden.
        if (Objects.requireNonNull(getActivity()).getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(Objects.requireNonNull(getActivity().getCurrentFocus()).getWindowToken(), 0);
        }
    }

    /**
     * For the save button, the required fields are checked in this order: name, profession, first
     * phone, email, address, then the photo. The first empty one gets an error or toast and the
     * method returns, so only one problem shows at a time. The second phone and the website may be
     * empty.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_id:
                if (nameInput.getText().toString().isEmpty()) {
                    nameInput.setError(getString(R.string.type) + " " + getString(R.string.name));
                    return;
                }
                if (professionInput.getText().toString().isEmpty()) {
                    professionInput.setError(getString(R.string.type) + " " + getString(R.string.porfession));
                    return;
                }

                if (phoneInput.getText().toString().isEmpty()) {
                    phoneInput.setError(getString(R.string.type) + " " + getString(R.string.phoneOne));
                    return;
                }
                if (emailInput.getText().toString().isEmpty()) {
                    emailInput.setError(getString(R.string.type) + " " + getString(R.string.email));
                    return;

                }

                if (addressInput.getText().toString().isEmpty()) {
                    addressInput.setError(getString(R.string.type) + " " + getString(R.string.address));
                    return;

                }
                if (!imageSelected) {
                    Toast.makeText(getContext(), "Please select image", Toast.LENGTH_SHORT).show();

                    return;

                }
                hideKeyboard();
                // Only the name is trimmed; the other fields are stored exactly as typed.
                basicInfo.setName(nameInput.getText().toString().trim());
                basicInfo.setProfession(professionInput.getText().toString());
                basicInfo.setPhoneOne(phoneInput.getText().toString());
                basicInfo.setPhoneTwo(phoneTwoInput.getText().toString());
                basicInfo.setAddress(addressInput.getText().toString());
                basicInfo.setWebsite(webInput.getText().toString());
                basicInfo.setEmail(emailInput.getText().toString());
                basicInfo.setImage(imagePath);
                // Shows imageUri, the image picked before cropping, not the cropped file at
                // imagePath.
                photoView.setImageURI(imageUri);
                // Ties the details to the current CV so the DAO saves them under DeshBoard.cvId.
                basicInfo.setCvId(DeshBoard.cvId);

                new CvDao(dbHelper, getContext()).saveBasicDetail(basicInfo);
                // Leaves the screen only when countCvs reports a nonzero count for this CV after
                // the save; with zero the form stays open.
                if(new CvDao(dbHelper, getContext()).countCvs(basicInfo.getCvId())!=0)
                    Objects.requireNonNull(getActivity()).onBackPressed();
                break;
            case R.id.floating_id:

                pickImage();

                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handles the picker's result. A cancelled pick, or a result with no data URI, returns
        // early and the crop screen is not started.
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK) {
            if (data == null || data.getData() == null) return;
            imageUri = data.getData();
            if (imageUri != null) {

                startCrop(imageUri);
            }
        }
        // 203: result of the crop screen, 204: crop failed
        if (requestCode == 203) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();

                try {
                    // Decodes the cropped image from its result URI through the content resolver;
                    // a failed read is caught below and leaves imagePath unchanged.
                    photo = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), resultUri);
                    Glide.with(this).load(photo).apply(new AccountHelper().whiteAccountIcon()).into(photoView);
                    // A random UUID name makes each crop a new file. imagePath then points at the
                    // most recent one written.
                    saveBitmap(photo, UUID.randomUUID().toString());

                } catch (IOException e) {
                    e.printStackTrace();
                }


            } else if (resultCode == 204) {
                result.getError();


            }
        }

    }
}

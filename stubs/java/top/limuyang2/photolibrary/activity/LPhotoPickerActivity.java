// Stand-in for LPhotoPicker's LPhotoPickerActivity (top.limuyang2.photolibrary), which no
// registry serves. It lists the image files in the device's pictures folders as file paths with
// check boxes; "完成" returns RESULT_OK with the ticked paths (nothing ticked: RESULT_CANCELED).
package top.limuyang2.photolibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class LPhotoPickerActivity extends Activity {
    private static final String EXTRA_MAX_CHOOSE_COUNT = "lpp_max_choose_count";
    private static final String EXTRA_SINGLE_CHOOSE = "lpp_single_choose";
    private static final String EXTRA_IMAGE_TYPE = "lpp_image_type";
    private static final String EXTRA_THEME = "lpp_theme";
    private static final String EXTRA_SELECTED_PHOTOS = "lpp_selected_photos";

    private int maxChooseCount;
    private final ArrayList<String> selected = new ArrayList<>();

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, LPhotoPickerActivity.class);
        }

        public IntentBuilder maxChooseCount(int count) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, count);
            return this;
        }

        // The list shows one path a row, so the grid's column count is not used.
        public IntentBuilder columnsNumber(int columns) {
            return this;
        }

        public IntentBuilder imageType(String[] types) {
            intent.putExtra(EXTRA_IMAGE_TYPE, types);
            return this;
        }

        // No thumbnails are loaded, so there is nothing to pause while scrolling.
        public IntentBuilder pauseOnScroll(boolean pause) {
            return this;
        }

        public IntentBuilder isSingleChoose(boolean single) {
            intent.putExtra(EXTRA_SINGLE_CHOOSE, single);
            return this;
        }

        public IntentBuilder theme(int theme) {
            intent.putExtra(EXTRA_THEME, theme);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every caller sets the theme, the image types and the choose count.
        Intent intent = getIntent();
        setTheme(intent.getIntExtra(EXTRA_THEME, 0));
        super.onCreate(savedInstanceState);
        maxChooseCount = intent.getBooleanExtra(EXTRA_SINGLE_CHOOSE, false) ? 1 : intent.getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
        String[] types = intent.getStringArrayExtra(EXTRA_IMAGE_TYPE);

        List<File> images = new ArrayList<>();
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), types, images);
        findImages(getExternalFilesDir(Environment.DIRECTORY_PICTURES), types, images);
        // Newest first.
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            list.addView(empty);
        }
        for (File image : images) {
            final String path = image.getAbsolutePath();
            CheckBox box = new CheckBox(this);
            box.setText(path);
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    if (!checked) {
                        selected.remove(path);
                    } else if (selected.size() >= maxChooseCount) {
                        button.setChecked(false);
                        Toast.makeText(LPhotoPickerActivity.this, "最多只能选择" + maxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
                    } else {
                        selected.add(path);
                    }
                }
            });
            list.addView(box);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.isEmpty()) {
                    setResult(RESULT_CANCELED);
                } else {
                    Intent data = new Intent();
                    data.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, new ArrayList<>(selected));
                    setResult(RESULT_OK, data);
                }
                finish();
            }
        });
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private static void findImages(File dir, String[] types, List<File> into) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                findImages(f, types, into);
                continue;
            }
            String name = f.getName().toLowerCase(Locale.ROOT);
            for (String type : types) {
                if (name.endsWith("." + type)) {
                    into.add(f);
                    break;
                }
            }
        }
    }
}

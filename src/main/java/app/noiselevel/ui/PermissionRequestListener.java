package app.noiselevel.ui;

import galrero.aplications.com.noiselevel.MainActivity;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * Escuchador que al hacer clic vuelve a solicitar los permisos de audio y almacenamiento
 */
public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    /**
     * Kept so the click handler can pass the activity along with the three permission names and
     * request code 1.
     */
    public final MainActivity activity;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // solicitud de permisos con código 1
        ActivityCompat.requestPermissions(activity, MainActivity.PERMISSIONS, 1);
    }

    public PermissionRequestListener(MainActivity activity) {
        this.activity = activity;
    }

}

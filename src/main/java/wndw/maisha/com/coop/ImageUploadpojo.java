package wndw.maisha.com.coop;

/**
 * Reply of upload_login_image.php read through Api.getUploadImageJSON; Api.ProfileImageupload reads the
 * same endpoint as PojoAadhar, so both share its fields.
 */
public class ImageUploadpojo extends PojoAadhar {
}

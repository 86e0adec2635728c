/*
 * Shows a dialog listing the installed apps that can receive a text send intent and, when one is
 * picked, shares a product (PDP), a mix-and-match look (a list of feed items) or a referral with
 * that app. Each factory method stores one payload in the arguments, and onCreate unpacks them
 * into fields whose null or false values later decide the share mode. A list click records the
 * chosen package, activity and label, and prepareMetaDataForSharing then either calls doSharing
 * directly or first builds a Branch short link asynchronously whose callback calls doSharing.
 * doSharing routes to the Facebook SDK dialogs, to a plain text send, or to an image send that
 * fetches the picture with Fresco and attaches it through a FileProvider URI. The URL, title and
 * description fields are mutable state shared between these steps.
 */
package co.go.ralterix.version2.feed.dialog;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import co.go.ralterix.R;
import co.go.ralterix.adapter.ShareAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.helper.LoginHelper;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.ReferralCode;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DeviceUtil;
import co.go.ralterix.version2.feed.model.PDP;

import com.facebook.datasource.DataSubscriber;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.share.model.ShareLinkContent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareDialog extends DialogFragment {

    /**
     * Set only when the dialog was created for a mix-and-match look; non-null selects the Branch
     * link path in prepareMetaDataForSharing.
     */
    private List<FeedItemNew> feedItemNewList;
    /**
     * Set only when the dialog was created for a product; it is checked first, so it wins over the
     * other payloads in every branch.
     */
    private PDP pdpData;
    /**
     * packageName is overwritten on each list click and read by doSharing; contentTitle and
     * contentDescription feed the Facebook link content.
     */
    private String appName, packageName, contentTitle, contentDescription;
    /**
     * Filled either from the product data or from the Branch callback before doSharing reads them.
     */
    private Uri shareImageURL, shareContentURL;
    /**
     * sharedOnApp holds the user-visible label of the chosen app and is sent as the Branch
     * ref_channel and to analytics.
     */
    private String activityName, sharedOnApp;
    private boolean isRefernEarn;
    private ReferralCode referral;
    /**
     * Argument keys, shared by the factory methods and onCreate.
     */
    private static final String PDP = "pdp";
    private static final String MNM = "mnm";

    /**
     * To show share dialog
     *
     * @param pdp PDP object
     * @return {@link ShareDialog}
     */
    public static ShareDialog newInstance(PDP pdp) {
        ShareDialog dialog = new ShareDialog();
        Bundle args = new Bundle();
        args.putParcelable(PDP, org.parceler.Parcels.wrap(pdp));
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Referral variant: no product or look is stored, so onCreate leaves pdpData and
     * feedItemNewList null and only the flag and referral are set.
     */
    public static ShareDialog newInstance(boolean isRefernEarn, ReferralCode referral) {
        ShareDialog dialog = new ShareDialog();
        Bundle args = new Bundle();
        args.putBoolean("isRefernEarn", isRefernEarn);
        args.putSerializable("referral", referral);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * To show mix and match share dialog
     *
     * @return {@link ShareDialog}
     */
    public static ShareDialog newInstance(List<FeedItemNew> feedItemNew) {
        ShareDialog dialog = new ShareDialog();
        Bundle args = new Bundle();
        args.putParcelable(MNM, org.parceler.Parcels.wrap(feedItemNew));
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // All payloads are read whatever factory was used; only the one that was stored ends
            // up set, and the mode is chosen later by null checks in that order: product, look,
            // referral.
            pdpData = (PDP) org.parceler.Parcels.unwrap(getArguments().getParcelable(PDP));
            feedItemNewList = (List<FeedItemNew>) org.parceler.Parcels.unwrap(getArguments().getParcelable(MNM));
            isRefernEarn = getArguments().getBoolean("isRefernEarn", false);
            referral = (ReferralCode) getArguments().getSerializable("referral");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, so this has to run
        // before the layout is inflated and returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.share_dialog_layout, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Multiplying before dividing keeps integer precision: a 1080 x 1920 screen gives a 1026 x
        // 1536 dialog (95% wide, 80% high).
        int width = DeviceUtil.getDeviceWidth(LumosApplication.getAppContext()) * 95 / 100;
        int height = DeviceUtil.getDeviceHeight(LumosApplication.getAppContext()) * 8 / 10;
        getDialog().getWindow().setLayout(width, height);
    }

    /**
     * Drops the contacts app and collapses repeats of the same package, but only when they are
     * adjacent: packages [a, a, b, a] become [a, b, a], so one entry remains per run of activities
     * from the same app.
     */
    private Object[] filterShareList(Object[] appList) {
        String detectDuplicate = "";
        ArrayList<Object> newList = new ArrayList<>();
        for (Object app : appList) {
            String packageName = ((ResolveInfo) app).activityInfo.packageName;
            if(!"com.android.contacts".equalsIgnoreCase(packageName)) {
                if(!detectDuplicate.equalsIgnoreCase(packageName)) {
                    newList.add(app);
                    detectDuplicate = packageName;
                }
            }
        }
        return newList.toArray();
    }

    private String[] referralApps = new String[] {"com.whatsapp", "com.twitter.android", "com.facebook.orca", "com.facebook.katana"};

    /**
     * Returns false when appName matches one of referralApps ignoring case, and true for any other
     * package.
     */
    private boolean excludeApp(String appName) {
        boolean returnValue = true;
        for(String app : referralApps) {
            if(app.equalsIgnoreCase(appName)) {
                returnValue = false;
                break;
            }
        }

        return returnValue;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Queries apps for a generic text send; the same ResolveInfo list backs the adapter, so
        // positions map directly to activities.
        shareIntent.setType("text/*");
        PackageManager pm = getActivity().getPackageManager();
        final List<ResolveInfo> appList = pm.queryIntentActivities(shareIntent, 0);
        final ListView appListView = (ListView) view.findViewById(R.id.listView);
        appListView.setDivider(LumosApplication.getInstance().getResources().getDrawable(R.drawable.divider_for_list));
        final ShareAdapter appListAdapter = new ShareAdapter(getContext(), filterShareList(appList.toArray()));
        appListView.setAdapter(appListAdapter);

        //OnItem selcetion click listener

        appListView.setOnItemClickListener((parent, view1, position, id) -> {
            final View listItemView = getView();
            // getView() can be null once the dialog has been torn down, in which case the click is
            // ignored.
            if (listItemView != null) {
                final ResolveInfo packageInfo = (ResolveInfo) appListAdapter.getItem(position);
                packageName = packageInfo.activityInfo.packageName;
                activityName = packageInfo.activityInfo.name;
                appName = CodeReuseUtility.getAppNameFromPackage(getContext(), packageName);
                PackageManager packageManager = getActivity().getPackageManager();
                ApplicationInfo ai;
                try {
                    ai = packageManager.getApplicationInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    CodeReuseUtility.handledExceptionLogging(e);
                    ai = null;
                }
                // Falls back to the label "???" when the package cannot be resolved, so
                // sharedOnApp is never null here.
                String str = (String) (ai != null ? packageManager.getApplicationLabel(ai) : "???");
                sharedOnApp = str;

                prepareMetaDataForSharing();

            }
        });
    }

    /**
     * Order matters: the Facebook check comes first, so Messenger (a facebook package) uses the
     * SDK dialog rather than the message path; both special paths are skipped in referral mode.
     */
    private void doSharing() {
        if (packageName.contains("facebook") && !isRefernEarn) {
            handleSharingOnFacebook(packageName);
        } else if ((packageName.contains("messaging") || packageName.contains("talk") || packageName.contains("mms")) && !isRefernEarn) {
            handleSharingAsMessage(packageName, activityName);
        } else {
            String messageToBeShared;
            // Twitter gets the @-handle wording, Gmail ("android.gm") its own wording, and every
            // other app the generic text; each has a product variant and a look variant that
            // appends shareContentURL.
            if (packageName.contains("twitter")) {
                messageToBeShared = pdpData != null ? pdpData.getProduct_name() + " from " + pdpData.getBrand() + " on @ShoporaHQ\n" +
                        "now available only for Rs." + pdpData.getPrice_effective() :
                        "I just made this amazing look using Mix&Match @ShoporaHQ\n" + shareContentURL;
            } else if (packageName.contains("android.gm")) {
                messageToBeShared = pdpData != null ? "Hey, check out this " + pdpData.getProduct_name() + " from " + pdpData.getBrand() + " on Shopora\n" +
                        "now available only for Rs." + pdpData.getPrice_effective() :
                        "Mix & Match is amazing! I just created this super stylish look on Shopora\n" + shareContentURL;
            } else {
                messageToBeShared = pdpData != null ? "Hey, check out this " + pdpData.getProduct_name() + " from " + pdpData.getBrand() + " on Shopora\n" +
                        "now available only for Rs." + pdpData.getPrice_effective() : getString(R.string.mnm_share_msg) + "\n" + shareContentURL;
            }

            String subject = "";
            if (pdpData != null) {
                subject = pdpData.getProduct_name() + " from " + pdpData.getBrand() + " on Shopora";
                // For a product the share link and image come from the product data; the image is
                // the middle one, e.g. 4 images pick index 1 and 5 images pick index 2.
                shareContentURL = Uri.parse(pdpData.getShare_url());

                int size = 0;

                if (pdpData.getImages() != null)
                    size = pdpData.getImages().size();

                shareImageURL = size == 0 ? null : size % 2 == 0 ? pdpData.getImages().get((size / 2) - 1).getUrl() : pdpData.getImages().get((size - 1) / 2).getUrl();
            } else if (feedItemNewList != null) {
                subject = "Look what I just created!";
            }

            // The intent is built and started only outside referral mode; in referral mode no
            // intent is started here.
            if (!isRefernEarn) {
                //The message for the body of the share content
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                // Targets the exact activity the user tapped instead of showing a system chooser.
                intent.setClassName(packageName, activityName);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, messageToBeShared);
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_HTML_TEXT, Html.fromHtml("<p>Sharing content</p> <a href=\"" + shareContentURL + "\"/>"));

                // With an image the send is deferred until the bitmap is fetched and saved;
                // without one the text goes out immediately.
                if (shareImageURL != null) {
                    getBitmapAndShare(intent);
                } else {
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Builds a link share for the Facebook SDK, using the same middle-image rule as doSharing; for
     * a look, the image and URL already set by the Branch step are reused.
     */
    private void handleSharingOnFacebook(String packageName) {
        if (pdpData != null) {
            contentDescription = "Buy " + pdpData.getProduct_name() + " from " + pdpData.getBrand() + " at Rs."
                    + pdpData.getPrice_effective() + " on ShoporaHQ";
            contentTitle = pdpData.getBrand() + " " + pdpData.getProduct_name();
            int size = pdpData.getImages() != null ? pdpData.getImages().size() : 0;
            shareImageURL = size == 0 ? null : size % 2 == 0 ? pdpData.getImages().get((size / 2) - 1).getUrl() : pdpData.getImages().get((size - 1) / 2).getUrl();
            shareContentURL = Uri.parse(pdpData.getShare_url());
        } else if (feedItemNewList != null) {
            contentDescription = getString(R.string.mnm_share_msg);
            contentTitle = "Mix & Match";
        }
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentDescription(contentDescription)
                .setContentTitle(contentTitle)
                .setImageUrl(shareImageURL)
                .setContentUrl(shareContentURL)
                .build();
        // Packages containing "orca" go to the Messenger dialog, the rest to the feed share
        // dialog; the SDK class is fully qualified because this class is also named ShareDialog.
        if (packageName.contains("orca")) {
            com.facebook.share.widget.MessageDialog.show(this, content);
        } else {
            com.facebook.share.widget.ShareDialog.show(this, content);
        }
    }

    /**
     * Sends text only to the chosen activity; any exception, such as the activity no longer
     * existing, is logged and the share is dropped.
     */
    private void handleSharingAsMessage(String packageName, String activityName) {
        try {
            String msg = "";
            if (pdpData != null) {
                msg = pdpData.getProduct_name() + " from " + pdpData.getBrand() + " on Shopora\n" +
                        "now available only for Rs." + pdpData.getPrice_effective();
            } else if (feedItemNewList != null) {
                msg = getString(R.string.mnm_share_msg) + "\n" + shareContentURL;
            }

            Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
            sendIntent.setClassName(packageName, activityName);
            sendIntent.setType("text/*");
            sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
            startActivity(sendIntent);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    /**
     * Fetches shareImageURL through Fresco, writes it to a JPEG in the app's files directory, and
     * attaches it as a content URI before starting the intent.
     */
    private void getBitmapAndShare(final Intent intent) {
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline()
                .fetchDecodedImage(com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(shareImageURL).build(), getContext())
                .subscribe((DataSubscriber<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>>) (DataSubscriber) new com.facebook.datasource.BaseDataSubscriber<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableBitmap>>() {

                                 @Override
                                 public void onNewResultImpl(final com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableBitmap>> dataSource) {
                                     // Progressive or intermediate results are ignored; only the
                                     // final decoded image is used.
                                     if (!dataSource.isFinished()) {
                                         return;
                                     }
                                     com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableBitmap> imageReference = dataSource.getResult();
                                     if (imageReference != null) {
                                         // The clone keeps the bitmap valid while it is
                                         // compressed; both references are released in the finally
                                         // block whatever happens.
                                         final com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableBitmap> closeableReference = imageReference.clone();
                                         try {
                                             Bitmap bmp = closeableReference.get().getUnderlyingBitmap();
                                             // getActivity() can be null if the dialog was
                                             // dismissed (see onPause) before the image arrived,
                                             // in which case nothing is shared.
                                             if (bmp != null && getActivity() != null) {
                                                 // A single fixed file name is used, so each share
                                                 // overwrites the previous image.
                                                 File f = new File(getActivity().getFilesDir(), "default_image.jpg");

                                                 try {
                                                     FileOutputStream fos = new FileOutputStream(f);
                                                     // Compresses at JPEG quality 80. If the write fails,
                                                     // the text is shared without the image.
                                                     bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                                                     fos.close();
                                                 } catch (Exception e) {
                                                     CodeReuseUtility.handledExceptionLogging(e);
                                                     startActivity(intent);
                                                     return;
                                                 }

                                                 // The authority must match the FileProvider declared
                                                 // by the app, here its package name plus
                                                 // ".provider".
                                                 Uri photoURI = FileProvider.getUriForFile(getContext(), getContext()
                                                         .getPackageName() + ".provider", f);
                                                 // The grant flags let the receiving app read the
                                                 // content URI without any file permission of its
                                                 // own.
                                                 intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                 intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                                                 intent.putExtra(Intent.EXTRA_STREAM, photoURI);

                                                 startActivity(intent);

                                             }
                                         } finally {
                                             com.facebook.common.references.CloseableReference.closeSafely(imageReference);
                                             com.facebook.common.references.CloseableReference.closeSafely(closeableReference);
                                         }
                                     }
                                 }

                                 // A failed fetch starts no intent, so nothing is shared in that
                                 // case.
                                 @Override
                                 public void onFailureImpl(com.facebook.datasource.DataSource dataSource) {
                                 }
                             },
                UiThreadImmediateExecutorService.getInstance());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the dialog once the chosen app takes over; allowing state loss avoids the
        // exception thrown when dismissing after the state has been saved.
        dismissAllowingStateLoss();
    }


    /**
     * Builds a Branch short link for the look, then shares through doSharing from the link
     * callback; from becomes the link channel.
     */
    private void makeBranchShareURl(String from, String locality_near_me) {
        String productIds = "";

        Map<String, String> map = new HashMap<>();

        // Collects product ids as "12,34," and maps each section to its image URL; a later item
        // with the same section replaces the earlier one.
        for (int i = 0, size = feedItemNewList.size(); i < size; i++) {
            productIds += CodeReuseUtility.getIdFromURL("product", feedItemNewList.get(i).getValue().getAction().getUrl()) + ",";
            map.put(feedItemNewList.get(i).getSection(), String.valueOf(feedItemNewList.get(i).getValue().getProduct_image().getUrl()));
        }

        String image;

        // The cover image is chosen by section priority: topwear, then bottomwear, outerwear,
        // accessory and footwear.
        if (map.containsKey("topwear"))
            image = map.get("topwear");
        else if (map.containsKey("bottomwear"))
            image = map.get("bottomwear");
        else if (map.containsKey("outerwear"))
            image = map.get("outerwear");
        else if (map.containsKey("accessory"))
            image = map.get("accessory");
        else if (map.containsKey("footwear"))
            image = map.get("footwear");
        else
            image = "";

        shareImageURL = Uri.parse(image);
        contentTitle = "Mix & Match";
        contentDescription = getString(R.string.mnm_share_msg);
        // Trims the trailing comma, so "12,34," becomes "12,34"; this assumes at least one item,
        // since an empty string would make the substring call throw.
        productIds = productIds.substring(0, productIds.length() - 1);
        io.branch.indexing.BranchUniversalObject universalObject = new io.branch.indexing.BranchUniversalObject().setCanonicalIdentifier("monster/12345")
                .setTitle("What is your Mix & Match style?")
                .setContentDescription("I just created this amazing look with Mix & Match. Click here to explore yours")
                .setContentImageUrl(String.valueOf(shareImageURL))
                .addContentMetadata("type", "mixnmatch")
                .addContentMetadata("ref_uid", LoginHelper.getUserProfile().getUser_id())
                .addContentMetadata("ref_channel", sharedOnApp)
                .addContentMetadata("image_url", image)
                .addContentMetadata("value", productIds);

        io.branch.referral.util.LinkProperties linkProperties = new io.branch.referral.util.LinkProperties()
                .setChannel(from)
                .setFeature(LumosApplication.getInstance().getResourceString(R.string.branch_sharing_feature));

        universalObject
                .generateShortUrl(LumosApplication.getInstance(), linkProperties, (url, error) -> {
                    if (error == null) {
                        shareContentURL = Uri.parse(url);
                        contentDescription = contentDescription + "\n" + url;
                        doSharing();
                    }
                });
    }

    /**
     * Picks the share mode from whichever payload is set, with product first, then look, then
     * referral.
     */
    private void prepareMetaDataForSharing() {
        if (pdpData != null) {
            doSharing();
        } else if (feedItemNewList != null) {
            makeBranchShareURl("", "");
            // Analytics is recorded right after the link is requested, before the Branch callback
            // has run.
            SegmentAnalyticsHelper.trackContentSharing("MNM Shared", sharedOnApp, feedItemNewList, null);
        }else if (isRefernEarn){
            doSharing();
        }
    }

}

/*
 * Lists the installed apps that can take a text send and, when the user picks one, shares one of
 * three payloads: a product (PDPData), a list of Mix & Match feed items, or a referral code. One
 * of three newInstance factories stores the payload in the arguments, and onCreate reads it back.
 * The item click stores the chosen package, activity and label in fields, then
 * prepareMetaDataForSharing picks a path. Products and referrals go straight to doSharing; feed
 * items first build a Branch short link, and its callback calls doSharing. The share fields
 * (shareImageURL, shareContentURL, contentTitle, contentDescription) are written by earlier steps
 * and read by later ones, so the order of these calls matters.
 */
package co.go.ralterix.dialog;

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
import co.go.ralterix.model.PDPData;
import co.go.ralterix.model.ReferralCode;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DeviceUtil;

import com.facebook.datasource.DataSubscriber;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.share.model.ShareLinkContent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * This class shows the list of apps on phone which can be used for sharing
 * Pass in the modal class you've got from the server
 * RefernEarn flag is for the Invite & earn dialog.
 */

public class ShareDialog extends DialogFragment {

	/*
	 * Parse out the app names from the item they've selected & used for
	 * delivering app details to segment
	 */
	private String appName;

	/* Details of the app selected for sharing */
	private String packageName, activityName, sharedOnApp;

	/*
	 * URL to image and content which will be shared on facebook, twitter
	 */
	private Uri shareImageURL, shareContentURL;

	// description and title of the content
	private String contentDescription, contentTitle;

	/**
	 * Set only by the referral factory; onCreate reads it with a default of false, so the product
	 * and feed-item dialogs never take the referral branches.
	 */
	private boolean isRefernEarn;
	// package names of apps hidden from the referral share list
	private String[] referralApps = { "com.whatsapp", "com.twitter.android", "com.facebook.orca", "com.facebook.katana" };

	/* This is the model required to extract url, name and description */
	private PDPData pdpData;

	/*
	 * This is for getting MNM URL and then construct whole data which will be
	 * required to share content
	 */
	private List<FeedItemNew> feedItemNewList;

	/* Referral details used for the Invite & earn share */
	private ReferralCode referral;

	/**
	 * Argument keys for the product and feed-item factories; the referral factory uses the literal
	 * keys "isRefernEarn" and "referral", which onCreate must match exactly.
	 */
	private static final String PDP = "pdp";
	private static final String MNM = "mnm";

	/**
	 * Product share: the PDPData goes into the arguments as a Serializable under PDP, so it
	 * survives fragment re-creation.
	 */
	public static ShareDialog newInstance(PDPData pdpData) {
		ShareDialog shareDialog = new ShareDialog();
		Bundle bundle = new Bundle();
		bundle.putSerializable(PDP, pdpData);
		shareDialog.setArguments(bundle);
		return shareDialog;
	}

	/**
	 * Referral share: doSharing's referral branch reads the link, code and credit fields of the
	 * stored ReferralCode.
	 */
	public static ShareDialog newInstance(boolean isRefernEarn, ReferralCode referralCode) {
		ShareDialog shareDialog = new ShareDialog();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isRefernEarn", isRefernEarn);
		bundle.putSerializable("referral", referralCode);
		shareDialog.setArguments(bundle);
		return shareDialog;
	}

	/**
	 * A List<FeedItemNew> is not directly a Parcelable, so Parceler wraps it before it is stored
	 * under MNM.
	 */
	public static ShareDialog newInstance(List<FeedItemNew> pdpCategories) {
		ShareDialog shareDialog = new ShareDialog();
		Bundle bundle = new Bundle();
		bundle.putParcelable(MNM, org.parceler.Parcels.wrap(pdpCategories));
		shareDialog.setArguments(bundle);
		return shareDialog;
	}

	/**
	 * Every key is read whatever factory built the dialog; later code checks pdpData, then
	 * feedItemNewList, then isRefernEarn, to decide which payload is active.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			pdpData = (PDPData) getArguments().getSerializable(PDP);
			feedItemNewList = org.parceler.Parcels.unwrap(getArguments().getParcelable(MNM));
			isRefernEarn = getArguments().getBoolean("isRefernEarn", false);
			referral = (ReferralCode) getArguments().getSerializable("referral");
		}
	}

	/**
	 * The no-title feature must be requested before the dialog window gets its content, which is
	 * why it is done here and not in onStart.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Hide title bar
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return inflater.inflate(R.layout.share_dialog_layout, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Sizes the dialog to 95% of device width and 80% of height, multiplying before dividing
		// so integer division keeps precision. For example, 1080x1920 gives 1026x1536. Setting the
		// layout here, after the dialog is shown, keeps it from being reset.
		int dialogWidth = ((DeviceUtil.getDeviceWidth(LumosApplication.getAppContext()) * 95) / 100);
		int dialogHeight = ((DeviceUtil.getDeviceHeight(LumosApplication.getAppContext())) * 8) / 10;
		getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
	}

	/**
	 * Drops "com.android.contacts" entries and repeats of the previous kept package, compared
	 * case-insensitively. A contacts entry leaves packageTemp unchanged, so [gm, gm, contacts, gm,
	 * twitter] becomes [gm, twitter]. Only adjacent repeats are removed: [A, B, A] keeps both A
	 * entries. In referral mode the referralApps packages are dropped as well.
	 */
	private Object[] filterShareList(Object[] shareList) {
		String packageTemp = "";
		ArrayList<Object> filteredShareList = new ArrayList();
		for (Object app : shareList) {
			ResolveInfo info = (ResolveInfo) app;
			String packageName = info.activityInfo.packageName;
			if ("com.android.contacts".equalsIgnoreCase(packageName) || packageTemp.equalsIgnoreCase(packageName)) {
				packageName = packageTemp;
			} else if (isRefernEarn) {
				if (excludeApp(packageName)) {
					filteredShareList.add(app);
				}
			} else {
				filteredShareList.add(app);
			}
			packageTemp = packageName;
		}
		return filteredShareList.toArray();
	}

	/**
	 * Returns true when the package should be kept, meaning it is not one of referralApps. For
	 * example, "com.whatsapp" returns false and is filtered out.
	 */
	private boolean excludeApp(String packageName) {
		for (String referralAppName : referralApps) {
			if (referralAppName.equalsIgnoreCase(packageName)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/*");
		// Flags 0 returns every activity that accepts ACTION_SEND with a text type;
		// filterShareList then trims this list before the adapter shows it.
		List<ResolveInfo> shareList = getActivity().getPackageManager().queryIntentActivities(emailIntent, 0);
		ListView listView = (ListView) view.findViewById(R.id.listView);
		listView.setDivider(LumosApplication.getInstance().getResources().getDrawable(R.drawable.divider_for_list));
		final ShareAdapter shareAdapter = new ShareAdapter(getContext(), filterShareList(shareList.toArray()));
		listView.setAdapter(shareAdapter);
		// The click stores the target's package, activity class and names in fields that
		// doSharing, the Branch link metadata and analytics read later. The getView check ignores
		// clicks arriving after the view is gone.
		listView.setOnItemClickListener((adapterView, view1, position, l) -> {
			if (getView() != null) {
				ResolveInfo app = (ResolveInfo) shareAdapter.getItem(position);
				packageName = app.activityInfo.packageName;
				activityName = app.activityInfo.name;
				appName = CodeReuseUtility.getAppNameFromPackage(getContext(), packageName);
				PackageManager pm = getActivity().getPackageManager();
				ApplicationInfo ai;
				try {
					ai = pm.getApplicationInfo(packageName, 0);
				} catch (final PackageManager.NameNotFoundException e) {
					CodeReuseUtility.handledExceptionLogging(e);
					ai = null;
				}
				// When the package lookup fails, the exception is logged and "???" is used as the
				// channel label sent to analytics and Branch.
				sharedOnApp = (String) (ai != null ? pm.getApplicationLabel(ai) : "???");
				prepareMetaDataForSharing();
			}
		});
	}

	/**
	 * Checks the package name by substring. Any "facebook" package (the app or Messenger) goes to
	 * the Facebook SDK dialogs, and "messaging", "talk" or "mms" go to a text-only intent.
	 * Referral mode skips both and always takes the generic branch. Facebook is checked first, so
	 * a package matching both goes there.
	 */
	private void doSharing() {
		if (packageName.contains("facebook") && !isRefernEarn) {
			handleSharingOnFacebook(packageName);
			// Sharing via messaging apps
		} else if ((packageName.contains("messaging") || packageName.contains("talk") || packageName.contains("mms")) && !isRefernEarn) {
			handleSharingAsMessage(packageName, activityName);
		} else {
			// The text depends on the target: "twitter" gets an @-handle version, "android.gm"
			// packages get the email wording, and all others get the default. Product text has no
			// link; feed-item text appends shareContentURL, which the Branch callback set before
			// calling this.
			String shareText;
			if (packageName.contains("twitter")) {
				if (pdpData != null) {
					shareText = pdpData.getProduct_name() + " from " + pdpData.getBrand() + " on @Shopora\n" + "now available only for Rs." + pdpData.getPrice_effective();
				} else {
					shareText = "I just made this amazing look" + " using Mix&Match @Shopora\n" + shareContentURL;
				}
			} else if (packageName.contains("android.gm")) {
				if (pdpData != null) {
					shareText =  "Hey, check out this " + pdpData.getProduct_name() + " from " + pdpData.getBrand() + " on " + "Shopora\n" + "now available only for Rs." + pdpData.getPrice_effective();
				} else {
					shareText =  "Mix & Match is amazing! I just created this super stylish look on Shopora\n" + shareContentURL;
				}
			} else {
				if (pdpData != null) {
					shareText = "Hey, check out this " + pdpData.getProduct_name() + " from " + pdpData.getBrand() + " on " + "Shopora\n" + "now available only for Rs." + pdpData.getPrice_effective();
				} else {
					shareText = getString(R.string.mnm_share_msg) + "\n" + shareContentURL;
				}
			}
			String subject = "";
			// For products, the share URL and image are set here. The image is the lower-middle
			// one: n=4 picks index 1, n=5 picks index 2, n=1 picks index 0.
			if (pdpData != null) {
				subject = pdpData.getProduct_name() + " from " + pdpData.getBrand() + " on " + "Shopora";
				shareContentURL = Uri.parse(pdpData.getShare_url());
				int imageNumber = 0;
				if (pdpData.getImages() != null) {
					imageNumber = pdpData.getImages().size();
				}
				if (imageNumber > 0) {
					shareImageURL = pdpData.getImages().get(imageNumber % 2 == 0 ? imageNumber / 2 - 1 : (imageNumber - 1) / 2).getUrl();
				}
			} else if (feedItemNewList != null) {
				subject = "Look what I just created!";
			}
			// setClassName targets the picked activity directly, so no system chooser appears. The
			// send waits for the image download when an image URL exists; otherwise it starts at
			// once.
			if (!isRefernEarn) {
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setClassName(packageName, activityName);
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_TEXT, shareText);
				intent.putExtra(Intent.EXTRA_SUBJECT, subject);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.putExtra(Intent.EXTRA_HTML_TEXT, Html.fromHtml("<p>Sharing content</p> <a href=\"" + shareContentURL + "\"/>"));
				if (shareImageURL != null) {
					getBitmapAndShare(intent);
				} else {
					startActivity(intent);
				}
			} else {
				// The invite is tracked only when an app name was resolved.
				if (!appName.equals("")) {
					SegmentAnalyticsHelper.trackReferralInvite(appName);
				}
				// Each resource string has its ##LINK##, ##CODE##, ##REFCREDIT## and ##MAXCREDIT##
				// placeholders filled from the referral. The subject is the same for every app;
				// the body uses the email text for Gmail packages and the other text for
				// everything else.
				String shareContent = getContext().getResources().getString(R.string.email_share_subj)
						.replace("##LINK##", referral.getReferral_link())
						.replace("##CODE##", referral.getReferral_code())
						.replace("##REFCREDIT##", referral.getReferral_credits())
						.replace("##MAXCREDIT##", referral.getMax_credits());
				String message;
				if (packageName.contains("android.gm")) {
					message = getContext().getResources().getString(R.string.email_share_msg)
							.replace("##LINK##", referral.getReferral_link())
							.replace("##CODE##", referral.getReferral_code())
							.replace("##REFCREDIT##", referral.getReferral_credits())
							.replace("##MAXCREDIT##", referral.getMax_credits());
				} else {
					message = getContext().getResources().getString(R.string.other_share_msg)
							.replace("##LINK##", referral.getReferral_link())
							.replace("##CODE##", referral.getReferral_code())
							.replace("##REFCREDIT##", referral.getReferral_credits())
							.replace("##MAXCREDIT##", referral.getMax_credits());
				}
				CodeReuseUtility.shareContent(getContext(), shareContent, message, packageName);
			}
		}
	}

	/**
	 * For products, this builds the title, description, middle image and share URL itself. For
	 * feed items it sets only the text, and the image and URL come from what makeBranchShareURl
	 * stored. The SDK classes are fully qualified because this class is also named ShareDialog.
	 */
	private void handleSharingOnFacebook(String packageName) {
		if (pdpData != null) {
			contentDescription = "Buy " + pdpData.getProduct_name() + " from " + pdpData.getBrand() + " at Rs." + pdpData.getPrice_effective() + " on Shopora";
			contentTitle = pdpData.getBrand() + " " + pdpData.getProduct_name();
			int imageNumber = pdpData.getImages() != null ? pdpData.getImages().size() : 0;
			if (imageNumber > 0) {
				shareImageURL = pdpData.getImages().get(imageNumber % 2 == 0 ? imageNumber / 2 - 1 : (imageNumber - 1) / 2).getUrl();
			}
			shareContentURL = Uri.parse(pdpData.getShare_url());
		} else if (feedItemNewList != null) {
			contentDescription = getString(R.string.mnm_share_msg);
			contentTitle = "Mix & Match";
		}
		ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
				.setContentDescription(contentDescription)
				.setContentTitle(contentTitle)
				.setImageUrl(shareImageURL)
				.setContentUrl(shareContentURL)
				.build();
		// "orca" packages get Messenger's MessageDialog; every other Facebook package gets the
		// feed ShareDialog.
		if (packageName.contains("orca")) {
			com.facebook.share.widget.MessageDialog.show(this, shareLinkContent);
		} else {
			com.facebook.share.widget.ShareDialog.show(this, shareLinkContent);
		}
	}

	/**
	 * Sends plain text to the exact chosen activity. The text stays empty when neither payload is
	 * present. Any exception, for example if the activity fails to start, is logged, and no share
	 * happens.
	 */
	private void handleSharingAsMessage(String packageName, String activityName) {
		try {
			String shareText = "";
			if (pdpData != null) {
				shareText = pdpData.getProduct_name() + " from " + pdpData.getBrand() + " on " + "Shopora\n" + "Now available only for Rs." + pdpData.getPrice_effective();
			} else if (feedItemNewList != null) {
				shareText = getString(R.string.mnm_share_msg) + "\n" + shareContentURL;
			}
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setClassName(packageName, activityName);
			intent.setType("text/*");
			intent.putExtra(Intent.EXTRA_TEXT, shareText);
			startActivity(intent);
		} catch (Exception ex) {
			CodeReuseUtility.handledExceptionLogging(ex);
		}
	}

	/**
	 * Downloads and decodes shareImageURL through Fresco's image pipeline, then shares it as a
	 * file attachment. The subscriber runs on the UI thread executor, so getActivity and
	 * startActivity are called on the main thread.
	 */
	private void getBitmapAndShare(Intent intent) {
		com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>>
				dataSource =
				com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(shareImageURL).build(), getContext());
		// The cast through raw DataSubscriber bridges the CloseableImage type of the data source
		// and the CloseableBitmap type this subscriber handles.
		DataSubscriber<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>>
				dataSubscriber =
				(DataSubscriber<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>>) (DataSubscriber)
				new com.facebook.datasource.BaseDataSubscriber<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableBitmap>>() {
					@Override
					public void onNewResultImpl(
									com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableBitmap>>
									dataSource) {
						// Acts only on the final result. The reference is cloned for use, and the
						// finally block closes both the original and the clone so the pipeline can
						// release the bitmap memory.
						if (dataSource.isFinished()) {
							com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableBitmap>
									result =
									dataSource.getResult();
							if (result != null) {
								com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableBitmap>
										result2 =
										result.clone();
								try {
									Bitmap bitmap = result2.get().getUnderlyingBitmap();
									// Writes the image to a single fixed file in app-private
									// storage, so each share overwrites the previous image. The
									// JPEG is compressed at quality 80.
									File file = new File(getActivity().getFilesDir(), "default_image.jpg");
									if (bitmap != null) {
										try {
											FileOutputStream out =
													new FileOutputStream(file);
											bitmap.compress(Bitmap
													               .CompressFormat.JPEG, 80,
													out);
											out.close();
										} catch (Exception ex) {
											CodeReuseUtility.handledExceptionLogging(ex);
											// If the file write fails, the share still goes ahead
											// with only the text extras.
											startActivity(intent);
											return;
										}
										// The authority, the app package name plus
										// ".fileprovider", must match the FileProvider declared
										// for the app. The read grant lets the target app open the
										// content URI.
										Uri bmpUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", file);
										intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
										intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
										intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
										startActivity(intent);
									}
								} finally {
									com.facebook.common.references.CloseableReference.closeSafely(result);
									com.facebook.common.references.CloseableReference.closeSafely(result2);
								}
							}
						}
					}

					// A failed fetch stops here, so no share is started for that click.
					@Override
					public void onFailureImpl(
							com.facebook.datasource.DataSource dataSource) {
					}
				};
		dataSource.subscribe(dataSubscriber, UiThreadImmediateExecutorService.getInstance());
	}

	/**
	 * Opening the target app pauses this fragment, so the dialog closes. Allowing state loss keeps
	 * the dismiss from failing if state has already been saved.
	 */
	@Override
	public void onPause() {
		super.onPause();
		dismissAllowingStateLoss();
	}

	/**
	 * Builds a comma-separated list of product IDs from each item's action URL. For example, IDs
	 * 11 and 22 give "11,22," and the trimmed value "11,22". It also maps each section to its
	 * image; a later item in the same section overwrites an earlier one.
	 */
	private void makeBranchShareURl(String id, String name) {
		Map<String, String> topwearPair = new HashMap<>();
		int size = feedItemNewList.size();
		String valueProperyForBranch = "";
		for (int i = 0; i < size; i++) {
			FeedItemNew feedItemNew = feedItemNewList.get(i);
			valueProperyForBranch = valueProperyForBranch + CodeReuseUtility.getIdFromURL("product", feedItemNew.getValue().getAction().getUrl()) + ",";
			topwearPair.put(feedItemNew.getSection(), String.valueOf(feedItemNew.getValue().getProduct_image().getUrl()));
		}
		String sharedImageUrl = "";
		// Picks the look's image by section priority: topwear, bottomwear, outerwear, accessory,
		// footwear. If none is present, an empty string is parsed as the image URI.
		if (topwearPair.containsKey("topwear")) {
			sharedImageUrl = topwearPair.get("topwear");
		} else if (topwearPair.containsKey("bottomwear")) {
			sharedImageUrl = topwearPair.get("bottomwear");
		} else if (topwearPair.containsKey("outerwear")) {
			sharedImageUrl = topwearPair.get("outerwear");
		} else if (topwearPair.containsKey("accessory")) {
			sharedImageUrl = topwearPair.get("accessory");
		} else if (topwearPair.containsKey("footwear")) {
			sharedImageUrl = topwearPair.get("footwear");
		}
		shareImageURL = Uri.parse(sharedImageUrl);
		contentTitle = "Mix & Match";
		contentDescription = getString(R.string.mnm_share_msg);
		valueProperyForBranch = valueProperyForBranch.substring(0, valueProperyForBranch.length() - 1);
		// create the share link through branch
		io.branch.indexing.BranchUniversalObject linkProperties = new io.branch.indexing.BranchUniversalObject()
				.setCanonicalIdentifier("monster/12345")
				.setTitle("What is your Mix & Match style?")
				.setContentDescription("I just created this amazing look with Mix & Match. Click here to explore yours")
				.setContentImageUrl(String.valueOf(shareImageURL))
				.addContentMetadata("type", "mixnmatch")
				.addContentMetadata("ref_uid", LoginHelper.getUserProfile().getUser_id()).addContentMetadata("ref_channel", sharedOnApp).addContentMetadata("image_url", sharedImageUrl).addContentMetadata("value", valueProperyForBranch);
		// The id argument becomes the Branch channel. The feature name comes from a string
		// resource.
		io.branch.referral.util.LinkProperties shareSheetStyle = new io.branch.referral.util.LinkProperties()
				.setChannel(id)
				.setFeature(LumosApplication.getInstance().getResourceString(R.string.branch_sharing_feature));
		// Link creation runs asynchronously. On success the short URL becomes shareContentURL and
		// is appended to the description before doSharing runs. On error the callback does
		// nothing, so no share happens.
		linkProperties.generateShortUrl(LumosApplication.getInstance(), shareSheetStyle, (url, error) -> {
			if (error == null) {
				shareContentURL = Uri.parse(url);
				contentDescription = contentDescription + "\n" + url;
				doSharing();
			}
		});
	}

	/**
	 * Product data wins over feed items, and feed items win over referral. For feed items,
	 * analytics fires right away, before the Branch link exists, because sharing continues in that
	 * link's callback.
	 */
	private void prepareMetaDataForSharing() {
		if (pdpData != null) {
			doSharing();
			SegmentAnalyticsHelper.trackContentSharing("Product Shared", sharedOnApp, null, pdpData);
		} else if (feedItemNewList != null) {
			/*
			 * build the branch link for the look first; sharing continues
			 * once the link is created
			 */
			makeBranchShareURl("", "");
			SegmentAnalyticsHelper.trackContentSharing("MNM Shared", sharedOnApp, feedItemNewList, null);
		} else if (isRefernEarn) {
			doSharing();
		}
	}
}

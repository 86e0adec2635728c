/*
 * Describes one reportable issue with its reason text, slug, display name, contact email and
 * mobile, and a flag for the others option. All properties are read-only vals preset to null or
 * false.
 */
package co.go.ralterix.version2.feed.model

import android.os.Parcel
import android.os.Parcelable

class BagReportIssue() : Parcelable{

    val reason: String? = null
    val slug: String? = null
    val is_others: Boolean = false
    val display_name: String? = null
    val email: String? = null
    val mobile: String? = null

    class Creator : Parcelable.Creator<BagReportIssue> {
        override fun createFromParcel(parcel: Parcel): BagReportIssue {
            // Reads nothing from the parcel, so every field keeps its preset default.
            return BagReportIssue()
        }

        override fun newArray(size: Int): Array<BagReportIssue?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No fields are parcelled; the issue is recreated empty
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}

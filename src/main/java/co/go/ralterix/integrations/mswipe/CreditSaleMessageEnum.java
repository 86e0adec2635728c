/*
 * Groups the enum that tags a state message as info, error, or neither.
 */
package co.go.ralterix.integrations.mswipe;

public class CreditSaleMessageEnum {

	public enum WisePosStateInfoType
	{
		MessageType_Info,
		MessageType_Error,
		MessageType_None;
	}
}

/*
 * Holds a driver wallet response decoded by Gson, where @SerializedName binds each JSON key to a
 * field. The top level carries a status flag, a response code and message, a "data" array of
 * ledger entries and a "balanceAmountsData" totals object. Entries are DriverWalletData objects,
 * which also implement Parcelable so one entry can be written into an Android Parcel and rebuilt
 * from it. No method computes anything: every value comes from the JSON or a setter, and the
 * parcel constructor and writeToParcel must handle fields in the same order.
 */
package com.selrivik.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The top-level type is not Parcelable; only its entry class is. Its fields have no initializers,
 * so keys missing from the JSON leave false, 0 or null.
 */
public class DriverWallet {

    /**
     * Primitive boolean: an absent or null "status" key leaves false, so a missing flag reads the
     * same as an explicit false.
     */
    @SerializedName("status")
    private boolean status;

    @SerializedName("responseCode")
    private int responseCode;

    @SerializedName("responseMessage")
    private String responseMessage;

    /**
     * The JSON key is "data", not the field name, so renaming the field is harmless but changing
     * the string stops the list from decoding. A missing key leaves the list null, while an empty
     * JSON array gives an empty list.
     */
    @SerializedName("data")
    private List<DriverWalletData>driverWalletData;

    /**
     * The key is the plural "balanceAmountsData" while the type and accessors are singular, and
     * the string must match the response exactly for the object to be filled.
     */
    @SerializedName("balanceAmountsData")
    private BalanceAmountData balanceAmountData;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public BalanceAmountData getBalanceAmountData() {
        return balanceAmountData;
    }

    public void setBalanceAmountData(BalanceAmountData balanceAmountData) {
        this.balanceAmountData = balanceAmountData;
    }



    /**
     * Returns the field's own list reference, so changes a caller makes to it show up in this
     * object.
     */
    public List<DriverWalletData> getDriverWalletData() {
        return driverWalletData;
    }

    public void setDriverWalletData(List<DriverWalletData> driverWalletData) {
        this.driverWalletData = driverWalletData;
    }

    /**
     * Static nested, so an entry can be created without a DriverWallet instance, which CREATOR
     * relies on when it calls the Parcel constructor.
     */
    public static class DriverWalletData implements Parcelable {

        @SerializedName("id")
        private int id;

        @SerializedName("driverId")
        private int driverId;

        /**
         * vehicleNumber and driverNumber are ints here, so the JSON value must be a whole number
         * or a numeric string. A value containing letters makes Gson throw rather than decode.
         */
        @SerializedName("vehicleNumber")
        private int vehicleNumber;

        @SerializedName("driverNumber")
        private int driverNumber;

        @SerializedName("reasonMasterId")
        private int reasonMasterId;

        @SerializedName("enumMasterId")
        private int enumMasterId;

        /**
         * Holds whole units only: a fractional value such as 12.5 cannot fit this int, and Gson
         * rejects it rather than rounding to 12.
         */
        @SerializedName("amount")
        private int amount;

        @SerializedName("entryTypeId")
        private int entryTypeId;

        @SerializedName("createdDate")
        private String createdDate;

        @SerializedName("reason")
        private String reason;

        @SerializedName("remarksForPenalty")
        private String remarksForPenalty;

        @SerializedName("paymentType")
        private String paymentType;

        /**
         * Each label comes in two forms, plain and Hindi, for both payment type and credit/debit.
         * Nothing here picks between them, so the caller chooses which pair to show.
         */
        @SerializedName("creditOrDebit")
        private String creditOrDebit;

        @SerializedName("paymentTypeHindi")
        private String paymentTypeHindi;

        @SerializedName("creditOrDebitHindi")
        private String creditOrDebitHindi;

        @SerializedName("transactionTime")
        private String transactionTime;

        @SerializedName("remarks")
        private String remarks;

        @SerializedName("responseMsgCode")
        private String responseMsgCode;

        @SerializedName("arrivalTime")
        private String arrivalTime;

        @SerializedName("departureTime")
        private String departureTime;

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDriverId() {
            return driverId;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public int getVehicleNumber() {
            return vehicleNumber;
        }

        public void setVehicleNumber(int vehicleNumber) {
            this.vehicleNumber = vehicleNumber;
        }

        public int getDriverNumber() {
            return driverNumber;
        }

        public void setDriverNumber(int driverNumber) {
            this.driverNumber = driverNumber;
        }

        public int getReasonMasterId() {
            return reasonMasterId;
        }

        public void setReasonMasterId(int reasonMasterId) {
            this.reasonMasterId = reasonMasterId;
        }

        public int getEnumMasterId() {
            return enumMasterId;
        }

        public void setEnumMasterId(int enumMasterId) {
            this.enumMasterId = enumMasterId;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getEntryTypeId() {
            return entryTypeId;
        }

        public void setEntryTypeId(int entryTypeId) {
            this.entryTypeId = entryTypeId;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getRemarksForPenalty() {
            return remarksForPenalty;
        }

        public void setRemarksForPenalty(String remarksForPenalty) {
            this.remarksForPenalty = remarksForPenalty;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public String getCreditOrDebit() {
            return creditOrDebit;
        }

        public void setCreditOrDebit(String creditOrDebit) {
            this.creditOrDebit = creditOrDebit;
        }

        public String getPaymentTypeHindi() {
            return paymentTypeHindi;
        }

        public void setPaymentTypeHindi(String paymentTypeHindi) {
            this.paymentTypeHindi = paymentTypeHindi;
        }

        public String getCreditOrDebitHindi() {
            return creditOrDebitHindi;
        }

        public void setCreditOrDebitHindi(String creditOrDebitHindi) {
            this.creditOrDebitHindi = creditOrDebitHindi;
        }

        public String getTransactionTime() {
            return transactionTime;
        }

        public void setTransactionTime(String transactionTime) {
            this.transactionTime = transactionTime;
        }

        public String getArrivalTime() {
            return arrivalTime;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public String getDepartureTime() {
            return departureTime;
        }

        public void setDepartureTime(String departureTime) {
            this.departureTime = departureTime;
        }

        public String getResponseMsgCode() {
            return responseMsgCode;
        }

        public void setResponseMsgCode(String responseMsgCode) {
            this.responseMsgCode = responseMsgCode;
        }



        /**
         * Reads back in exactly the order writeToParcel writes: eight ints, then twelve strings. A
         * Parcel stores no field names, so adding, removing or reordering a field on only one side
         * shifts every later value, for example an int being read where a string was written. Null
         * strings survive the round trip because writeString and readString both carry null.
         */
        protected DriverWalletData(Parcel in) {
            id = in.readInt();
            driverId = in.readInt();
            vehicleNumber = in.readInt();
            driverNumber = in.readInt();
            reasonMasterId = in.readInt();
            enumMasterId = in.readInt();
            amount = in.readInt();
            entryTypeId = in.readInt();
            createdDate = in.readString();
            reason = in.readString();
            remarksForPenalty = in.readString();
            paymentType = in.readString();
            creditOrDebit = in.readString();
            paymentTypeHindi = in.readString();
            creditOrDebitHindi = in.readString();
            transactionTime = in.readString();
            remarks = in.readString();
            responseMsgCode = in.readString();
            arrivalTime = in.readString();
            departureTime = in.readString();
        }

        /**
         * Android looks up this field by the exact name CREATOR to rebuild entries from a Parcel.
         * newArray returns an array of the requested size filled with nulls.
         */
        public static final Creator<DriverWalletData> CREATOR = new Creator<DriverWalletData>() {
            @Override
            public DriverWalletData createFromParcel(Parcel in) {
                return new DriverWalletData(in);
            }

            @Override
            public DriverWalletData[] newArray(int size) {
                return new DriverWalletData[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors, which is true because every field is
            // an int or a String.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // flags is not used. Ints go first, then strings, matching the constructor's read
            // order.
            parcel.writeInt(id);
            parcel.writeInt(driverId);
            parcel.writeInt(vehicleNumber);
            parcel.writeInt(driverNumber);
            parcel.writeInt(reasonMasterId);
            parcel.writeInt(enumMasterId);
            parcel.writeInt(amount);
            parcel.writeInt(entryTypeId);
            parcel.writeString(createdDate);
            parcel.writeString(reason);
            parcel.writeString(remarksForPenalty);
            parcel.writeString(paymentType);
            parcel.writeString(creditOrDebit);
            parcel.writeString(paymentTypeHindi);
            parcel.writeString(creditOrDebitHindi);
            parcel.writeString(transactionTime);
            parcel.writeString(remarks);
            parcel.writeString(responseMsgCode);
            parcel.writeString(arrivalTime);
            parcel.writeString(departureTime);
        }
    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing DriverWallet, as in
     * wallet.new BalanceAmountData(). Unlike the entry class, it is not Parcelable.
     */
    public class BalanceAmountData {

        @SerializedName("totalCreditAmount")
        private int totalCreditAmount;

        @SerializedName("totalDebitAmount")
        private int totalDebitAmount;

        /**
         * Taken as sent: nothing here derives it from totalCreditAmount minus totalDebitAmount, so
         * the three values agree only if the response's values do.
         */
        @SerializedName("balanceAmt")
        private int balanceAmt;

        @SerializedName("balanceEntryType")
        private String balanceEntryType;

        /**
         * A String, unlike the int entryTypeId on each entry, so comparing the two needs a parse
         * or String.valueOf first.
         */
        @SerializedName("balanceEntryTypeId")
        private String balanceEntryTypeId;

        /**
         * Stored as an int rather than a boolean, so a JSON true or false will not decode into it.
         * This class attaches no meaning to particular values.
         */
        @SerializedName("isLoanTaken")
        private int isLoanTaken;

        @SerializedName("securityAmount")
        private int securityAmount;

        public int getTotalCreditAmount() {
            return totalCreditAmount;
        }

        public void setTotalCreditAmount(int totalCreditAmount) {
            this.totalCreditAmount = totalCreditAmount;
        }

        public int getTotalDebitAmount() {
            return totalDebitAmount;
        }

        public void setTotalDebitAmount(int totalDebitAmount) {
            this.totalDebitAmount = totalDebitAmount;
        }

        public int getBalanceAmt() {
            return balanceAmt;
        }

        public void setBalanceAmt(int balanceAmt) {
            this.balanceAmt = balanceAmt;
        }

        public String getBalanceEntryType() {
            return balanceEntryType;
        }

        public void setBalanceEntryType(String balanceEntryType) {
            this.balanceEntryType = balanceEntryType;
        }

        public String getBalanceEntryTypeId() {
            return balanceEntryTypeId;
        }

        public void setBalanceEntryTypeId(String balanceEntryTypeId) {
            this.balanceEntryTypeId = balanceEntryTypeId;
        }

        public int getIsLoanTaken() {
            return isLoanTaken;
        }

        public void setIsLoanTaken(int isLoanTaken) {
            this.isLoanTaken = isLoanTaken;
        }

        public int getSecurityAmount() {
            return securityAmount;
        }

        public void setSecurityAmount(int securityAmount) {
            this.securityAmount = securityAmount;
        }
    }
}

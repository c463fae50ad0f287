/*
 * Describes a signing request with owner, receiver and signer names and codes, a list of signers,
 * a description, a signer type and a version. Every member is a plain getter or setter, so the
 * single owner and receiver fields sit beside the signers list without any check that they match.
 */
package app.model;

import com.valvirix.mobilebank.rest.model.requests.QuavodexOwnerReceiverSigner;

import java.io.Serializable;
import java.util.List;

public class QuavodexSignerRequest implements Serializable {
    /**
     * An int that defaults to 0 when never set; no range is enforced.
     */
    private int signerType;
    private String ownerName;
    private String ownerCode;
    private String receiverName;
    private String receiverCode;
    private String signerCode;
    /**
     * Stored and returned by reference, and null until setSigners is called.
     */
    private List<QuavodexOwnerReceiverSigner> signers;
    private String description;
    /**
     * Starts at 1, so an instance that never calls setVersion reports version 1, while signerType
     * starts at 0.
     */
    private int version = 1;

    public void setVersion(int version) {
        this.version = version;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSignerCode(String signerCode) {
        this.signerCode = signerCode;
    }

    public void setReceiverCode(String receiverCode) {
        this.receiverCode = receiverCode;
    }

    public void setSignerType(int signerType) {
        this.signerType = signerType;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setSigners(List<QuavodexOwnerReceiverSigner> signers) {
        this.signers = signers;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public int getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public String getSignerCode() {
        return signerCode;
    }

    public String getReceiverCode() {
        return receiverCode;
    }

    public int getSignerType() {
        return signerType;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public List<QuavodexOwnerReceiverSigner> getSigners() {
        return signers;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getOwnerCode() {
        return ownerCode;
    }
}

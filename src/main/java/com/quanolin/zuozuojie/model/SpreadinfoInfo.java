package com.quanolin.zuozuojie.model;

/**
 * Promotion totals: income, people promoted, buyers and sellers.
 */
public class SpreadinfoInfo {
	private String ntotal;
	private String nspread;
	private String buyer;
	private String saller;

	public String getNtotal() {
		return ntotal;
	}
	public void setNtotal(String ntotal) {
		this.ntotal = ntotal;
	}
	public String getNspread() {
		return nspread;
	}
	public void setNspread(String nspread) {
		this.nspread = nspread;
	}
	public String getBuyer() {
		return buyer;
	}
	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}
	public String getSaller() {
		return saller;
	}
	public void setSaller(String saller) {
		this.saller = saller;
	}
}

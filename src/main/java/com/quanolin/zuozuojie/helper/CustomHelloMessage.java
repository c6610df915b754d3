package com.quanolin.zuozuojie.helper;

/**
 * The JSON body of a link-card custom message (businessID "text_link"): the text shown and the web link it opens.
 */
public class CustomHelloMessage {
    String businessID = "text_link";
    String text;
    String link;
}

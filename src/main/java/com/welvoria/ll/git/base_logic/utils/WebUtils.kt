/*
 * Turns an HTML fragment into a full page by adding a UTF-8 charset, a fixed viewport that blocks
 * zooming, and CSS that removes margins and stretches images to full width. Input that already
 * contains a literal "<html>" or "<body>" tag is returned unchanged.
 */
package com.welvoria.ll.git.base_logic.utils

class WebUtils {
    companion object {
        /**
         * 将不含<html>/<body>的HTML片段包装为完整页面
         */
        @JvmStatic
        fun getHtmlData(bodyHTML: String?): String {
            // Null gives an empty html document instead of an error.
            if (bodyHTML == null) {
                return "<html></html>"
            } else {
                // The check is an exact, case-sensitive substring test. "<BODY>" or "<body
                // class=x>" do not match, so such input is still placed inside a new body.
                return if (!bodyHTML.contains("<html>") && !bodyHTML.contains("<body>")) {
                    "<!DOCTYPE html>\n" +
                            "                <html> \n" +
                            "                <head lang=\"zh-cmn-Hans\">\n" +
                            "                <meta charset=\"UTF-8\">\n" +
                            "                <meta name=\"renderer\" content=\"webkit\">\n" +
                            "                <meta http-equiv=\"X-UA-Compatible\" content=\"IE=Edge,chrome=1\">\n" +
                            "                <meta name='format-detection' content='telephone=no,email=no'>\n" +
                            "                <meta name='viewport' content='width=device-width, initial-scale=1, maximum-scale=1,minimum-scale=1, user-scalable=no'>\n" +
                            "                <meta name=\"msapplication-tap-highlight\" content=\"no\">\n" +
                            "                </head>\n" +
                            "                <style>\n" +
                            "                *{margin:0;padding:0;}\n" +
                            "                body{width:100%;min-height:20px;}\n" +
                            "                img{max-width:100%;height:auto !important;width:100%;}\n" +
                            "                </style>\n" +
                            "                <body>" +
                            "$bodyHTML" +
                            "</body></html>"
                } else {
                    bodyHTML
                }
            }
        }
    }

}

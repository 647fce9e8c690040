/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.quamemex.fq.main.video.fragment.live

class LiveCarCourseDetailFragment {
}

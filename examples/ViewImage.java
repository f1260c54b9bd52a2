import com.braridex.imageGS.IMGFileIO.TIMGViewer;
import com.braridex.imageGS.Util.GrayIMGInfo;
import com.braridex.imageGS.Util.StatisticsIMG;

/**
 * Library example: opens an image file in TIMGViewer and prints the mean of each channel.
 * From the project root, after `mvn -B compile`:
 *   java -cp target/classes examples/ViewImage.java <image file>
 * The window stays open until the program is stopped (Ctrl-C).
 */
public class ViewImage {
	/**
	 * args[0] must name an image file; with no argument the access throws
	 * ArrayIndexOutOfBoundsException before any window opens.
	 */
	public static void main(String[] args) throws Exception {
		TIMGViewer.run(args[0]);

		StatisticsIMG stat = new StatisticsIMG();
		stat.StatisticsIMGOP(args[0]);
		for (GrayIMGInfo info : stat.getAllIMGInfo())
			System.out.println(info.getName() + " mean: " + info.getMean());
	}
}
